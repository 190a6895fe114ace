/*
 * Handles the two buttons of the notification-permission screen. Any nonzero code moves on to the
 * main screen and closes this one. Code 0 asks for the runtime permission on API 33 and above.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.NotificationPermission;

import strings.StringDecoder;
import permissions.PermissionHelper;

public final class NotificationPermissionListener implements View.OnClickListener {
    public final int action;
    public final NotificationPermission permission;

    public NotificationPermissionListener(NotificationPermission notificationPermission, int i) {
        action = i;
        permission = notificationPermission;
    }

    @Override
    public final void onClick(View view) {
        int mode = action;
        NotificationPermission notificationPermission = permission;
        if (mode != 0) {
            // Finishing keeps this screen off the back stack.
            notificationPermission.startActivity(new Intent(notificationPermission, MainActivity.class));
            notificationPermission.finish();
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        // An SDK level above 32 means API 33 or later, where notifications need a runtime grant.
        // The request is made only when no rationale has to be shown first, so in that case the
        // tap does nothing.
        if (sdk > 32 && !notificationPermission.shouldShowRequestPermissionRationale(StringDecoder.decode(-8390887964215L))) {
            Activity activity = (Activity) notificationPermission;
            if (sdk > 32) {
                try {
                    // Request code 112 identifies the result, and any exception is dropped,
                    // leaving the screen unchanged.
                    PermissionHelper.requestPermissions(activity, new String[]{StringDecoder.decode(-8408067833399L)}, 112);
                } catch (Exception e) {
                }
            }
        }
    }
}
