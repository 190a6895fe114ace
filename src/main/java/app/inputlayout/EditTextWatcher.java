/*
 * Text watcher that, after each edit, passes the text on to its TextInputLayout and tracks the
 * EditText's line count. When the count drops, it restores the layout's stored minimum height on
 * the edit text. The last count is kept, so only changes between edits are acted on.
 */
package app.inputlayout;


import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;


public final class EditTextWatcher implements TextWatcher {

    public final EditText editText;
    public int previousLineCount;
    public final TextInputLayout textInputLayout;

    public EditTextWatcher(final TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        // Seeded at construction, so the first edit is compared with the starting count rather
        // than zero.
        previousLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.u(!textInputLayout.S0, false);
        if (textInputLayout.C) {
            textInputLayout.n(editable);
        }
        if (textInputLayout.K) {
            textInputLayout.v(editable);
        }
        int lineCount = editText.getLineCount();
        int i = previousLineCount;
        if (lineCount != i) {
            // Only shrinking resets the minimum height, and only when the height differs; for
            // example, going from 3 lines to 2 resets it, while 2 to 3 only records the new count.
            if (lineCount < i) {
                if (editText.getMinimumHeight() != textInputLayout.L0) {
                    editText.setMinimumHeight(textInputLayout.L0);
                }
            }
            previousLineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
