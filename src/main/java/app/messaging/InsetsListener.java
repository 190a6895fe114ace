/*
 * Applies the system-bar insets as padding each time the framework dispatches insets to the view,
 * replacing any padding set earlier. kind is stored but no branch depends on it.
 */
package app.messaging;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Pads a screen's root view by the system-bar insets, so an edge-to-edge layout stays clear of the
 * status and navigation bars. Every kind does the same: 17 ConnectedActivity, 18 Locations,
 * 19 MainActivity, 20 Optimize, 21 Splash.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // WindowInsets.Type.systemBars and getInsets(int) exist only from API 30.
        Insets systemBars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
