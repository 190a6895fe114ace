package ads;

import android.util.Log;

/** Stand-in for Google Mobile Ads' internal logger: writes info lines to logcat. */
public final class AdLog {
    private AdLog() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
