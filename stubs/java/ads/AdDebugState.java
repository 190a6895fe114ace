package ads;

/** Stand-in for Google Mobile Ads' ad-debug-logging settings: two flags guarded by one lock. */
public final class AdDebugState {
    public static final Object lock = new Object();
    public static boolean debugLogging;
    public static boolean debugFlag;

    private AdDebugState() {
    }
}
