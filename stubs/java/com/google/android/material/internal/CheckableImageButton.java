package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Stand-in for Material's CheckableImageButton: an ImageButton that may be made checkable. */
public class CheckableImageButton extends ImageButton {
    public boolean checkable = true;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike Material's button, this sends no accessibility event when the value changes.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
