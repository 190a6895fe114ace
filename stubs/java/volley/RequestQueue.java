package volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import request.RequestCache;
import toolbox.StringRequest;

/**
 * Stand-in for Volley's request queue: added requests go to the cache dispatcher, which answers
 * fresh cached GETs and hands the rest to the network dispatchers.
 */
public class RequestQueue {
    public final RequestCache cache = new RequestCache();
    public CacheDispatcher mCacheDispatcher;
    public final NetworkDispatcher[] mDispatchers = new NetworkDispatcher[4];
    final BlockingQueue<StringRequest> cacheQueue = new LinkedBlockingQueue<>();
    final BlockingQueue<StringRequest> networkQueue = new LinkedBlockingQueue<>();

    public void start() {
        mCacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache);
        mCacheDispatcher.start();
        for (int i = 0; i < mDispatchers.length; i++) {
            mDispatchers[i] = new NetworkDispatcher(networkQueue, cache);
            mDispatchers[i].start();
        }
    }

    public StringRequest add(StringRequest request) {
        cacheQueue.add(request);
        return request;
    }
}
