package permissions;

import android.app.Activity;

/** Stand-in for androidx's ActivityCompat.requestPermissions: asks the activity for the permissions. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike ActivityCompat, null or empty permissions are not rejected here.
        activity.requestPermissions(permissions, requestCode);
    }
}
