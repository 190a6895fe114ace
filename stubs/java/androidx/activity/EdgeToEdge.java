package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Stand-in for androidx's EdgeToEdge: lets the activity's window draw behind transparent status
 * and navigation bars, so the content view receives the system-bar insets.
 */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    /**
     * Skips the bar icon styling that androidx also applies.
     */
    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
