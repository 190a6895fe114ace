package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for androidx's window-insets listener. */
public interface OnApplyWindowInsetsListener {
    /**
     * Takes platform insets, not WindowInsetsCompat as androidx does.
     */
    WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}
