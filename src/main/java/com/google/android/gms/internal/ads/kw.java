/*
 * Carries a source u and a payload x so work can be posted to the UI thread. run dispatches on
 * kind, and any unknown kind is treated as 9. Each popup branch casts u to the receiver or task
 * that posted it and uses that object's splash as the dialog's activity.
 */
package com.google.android.gms.internal.ads;

import android.app.Dialog;

import app.connect.ConnectDialog;
import app.dialogs.DialogHolder;
import app.handlers.ActionClickListener;
import app.handlers.SplashReceiver;
import app.handlers.SplashTask;

/**
 * A UI-thread step chosen by kind. 7 ends the contact flow: the progress dialog becomes the
 * contact dialog and ActionClickListener action 2 closes it and the Contactus screen. 8 and 9 show
 * the splash's exit popup (from SplashReceiver and from SplashTask); its button runs
 * ActionClickListener action 5 or 7, which closes the popup and every activity of the task.
 */
public final class kw implements Runnable {
    public final Object u;
    public final Object x;
    public final int kind;
    public final boolean flag;

    public kw(Object u, Object x, int kind, boolean flag) {
        this.u = u;
        this.x = x;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // Stored first, because action 2 closes the dialog held in this slot.
                DialogHolder.contactDialog = (Dialog) x;
                // The listener is called directly with a null view, so the close runs at once
                // rather than on a tap.
                new ActionClickListener(this, (DialogHolder) null).onClick(null);
                return;
            case 8:
                // The popup's texts are not in the first commit, so title and message stay empty.
                ConnectDialog.show(((SplashReceiver) u).splash, "", "");
                // Set after show, because show replaces actionButton with the new popup's button.
                ConnectDialog.actionButton.setOnClickListener(new ActionClickListener(this, 5));
                return;
            case 9:
            default:
                ConnectDialog.show(((SplashTask) u).splash, "", "");
                ConnectDialog.actionButton.setOnClickListener(new ActionClickListener(this, 7));
                return;
        }
    }
}
