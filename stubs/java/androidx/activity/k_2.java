package androidx.activity;

import android.app.Activity;

/** Stand-in for androidx's component activity; d() is the plain back-press accessor. */
public class k_2 extends Activity {
    public static void d(k_2 activity) {
        activity.superOnBackPressed();
    }

    final void superOnBackPressed() {
        super.onBackPressed();
    }
}
