package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import app.menu.ExpandedMenuPresenter;

/** Stand-in for AppCompat's Toolbar: its expanded-action-view presenter `g0` (may be null). */
public class Toolbar extends FrameLayout {
    public ExpandedMenuPresenter g0;

    public Toolbar(Context context) {
        super(context);
    }
}
