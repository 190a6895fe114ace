package app.platform;

import android.os.Build;

/** Stand-in for the GMS platform-version checks. */
public final class SdkVersion {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
