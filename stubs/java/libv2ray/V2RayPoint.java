package libv2ray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for libv2ray's core point: it runs no proxy and moves no traffic. runLoop marks it
 * running and asks its callback set to set up the host service; stopLoop marks it stopped.
 * Traffic counters are kept per "tag:direction" and stay 0 unless something adds to them.
 */
public class V2RayPoint {
    public final V2RayVPNServiceSupportsSet supportSet;

    // The config the core was last started with.
    public String config;

    public final Map<String, Long> stats = new HashMap<>();

    private boolean running;

    public V2RayPoint(V2RayVPNServiceSupportsSet supportSet) {
        this.supportSet = supportSet;
    }

    /** Marks the core running and lets the host set up; a failed setup leaves it stopped. */
    public void runLoop(String config) {
        this.config = config;
        running = true;
        if (supportSet.setup("") != 0L) {
            running = false;
        }
    }

    public void stopLoop() {
        running = false;
    }

    public boolean getIsRunning() {
        return running;
    }

    public long queryStats(String tag, String direction) {
        Long value = stats.get(tag + ":" + direction);
        return value == null ? 0L : value;
    }
}
