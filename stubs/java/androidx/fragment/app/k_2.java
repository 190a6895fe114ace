package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for the dialog fragment: its dismiss listener `k0` and its dialog `s0`. */
public class k_2 {
    public DialogInterface.OnDismissListener k0;
    public Dialog s0;
}
