package content;

import android.content.Context;
import android.os.Process;

/** Stand-in for androidx's ContextCompat.checkSelfPermission: 0 when granted, -1 when denied. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Unlike androidx, this does not reject a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
