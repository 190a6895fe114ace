package caches;

/** Stand-in for the datatransport wall-time clock. */
public final class ResultCache {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
