package caches;

import android.os.SystemClock;

/** Stand-in for the datatransport uptime clock. */
public final class RequestCache {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
