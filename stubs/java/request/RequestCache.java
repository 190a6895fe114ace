package request;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Volley's response cache: GET replies kept by URL until the Expires time their
 * server gave. Replies without an Expires time are not kept.
 */
public class RequestCache {
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    /** The fresh reply for url, or null. */
    public synchronized String get(String url) {
        Long expiry = expiries.get(url);
        if (expiry == null || expiry <= System.currentTimeMillis()) {
            return null;
        }
        return bodies.get(url);
    }

    public synchronized void put(String url, String body, long expiry) {
        bodies.put(url, body);
        expiries.put(url, expiry);
    }

    public synchronized void clear() {
        bodies.clear();
        expiries.clear();
    }
}
