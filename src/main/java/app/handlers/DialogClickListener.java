/*
 * Click listener for connect dialog buttons: action 0 dismisses the dialog and finishes every
 * activity in the task, while any other action dismisses it and, after 700 ms on the main looper,
 * runs a TaskRunner built from this listener with code 15.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixtabex.vpndrop.Splash;

import app.work.TaskRunner;

import app.connect.ConnectDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final Splash splash;
    public final int action;

    public DialogClickListener(Splash neo, ConnectDialog connectDialog, int action) {
        this.splash = neo;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ConnectDialog.dismiss();
                splash.finishAffinity();
                return;
            default:
                ConnectDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 15), 700);
                return;
        }
    }
}
