package tracking;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' ad-debug-settings refresh. The settings come from the ads
 * service, which is not here, so a refresh leaves the cleared flags as they are.
 */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static void refresh(Context context) {
    }
}
