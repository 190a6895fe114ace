package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in for Material's TextInputLayout, with the members its helpers use: the edit text `v`,
 * the end-icon layout `u`, the flags restoring-state `S0`, counter-enabled `C`,
 * placeholder-enabled `K`, the edit text's minimum height `L0`, and the refreshes u(..) (label
 * state), n(..) (counter), v(..) (placeholder) and q() (layout).
 */
public class TextInputLayout extends LinearLayout {
    public EditText v;
    public final EndLayout u;
    public boolean S0;
    public boolean C;
    public boolean K;
    public int L0;

    /** The label sits collapsed above the text while the edit text has text or focus. */
    public boolean labelCollapsed;
    public int counterLength;
    public boolean placeholderShown;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.u = new EndLayout(context);
    }

    /** Updates the label state from the edit text. */
    public void u(boolean animate, boolean force) {
        EditText editText = this.v;
        labelCollapsed = editText != null && (editText.length() > 0 || editText.hasFocus());
    }

    /** Updates the character counter. */
    public void n(Editable text) {
        counterLength = text == null ? 0 : text.length();
    }

    /** Shows the placeholder only while the text is empty. */
    public void v(Editable text) {
        placeholderShown = text == null || text.length() == 0;
    }

    /** Re-lays out after a start or end view changed. */
    public void q() {
        requestLayout();
    }

    /** The end compound layout; `y` is its end icon. */
    public static class EndLayout {
        public final View y;

        public EndLayout(Context context) {
            this.y = new CheckableImageButton(context, null);
        }
    }
}
