package androidx.core.view;

import android.view.View;

/**
 * Stand-in for androidx's ViewCompat: wires an OnApplyWindowInsetsListener to the platform view.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener(listener::onApplyWindowInsets);
    }
}
