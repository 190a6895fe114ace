package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stand-in for androidx's ViewCompat: wires an OnApplyWindowInsetsListener to the platform view.
 * `cache` is its per-view map, which callers only read at class initialization.
 */
public final class ViewCompat {
    public static final WeakHashMap cache = new WeakHashMap();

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
