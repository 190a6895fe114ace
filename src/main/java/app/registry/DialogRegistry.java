/*
 * Only static slots and a private constructor. Nothing creates instances, and the fields stay null
 * until the prompt code assigns them.
 */
package app.registry;

import android.app.Dialog;
import android.widget.TextView;

/**
 * The update prompt's dialog and its two buttons, kept static so the dismiss listener can close it.
 */
public final class DialogRegistry {
    public static Dialog dialog;
    public static TextView dismissButton;
    public static TextView linkButton;

    private DialogRegistry() {
    }
}
