/*
 * Handles clicks on the optimize screen, with the constructor used fixing the action code. Code 0
 * closes the connect dialog and runs TaskRunner action 10 after 700 ms. Code 1 closes the dialog
 * tracked in ViewTracker and, only while VPN consent is still missing, starts the consent request
 * through the screen's registered launcher.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixtabex.vpndrop.Optimize;

import java.util.HashMap;

import app.tracking.ViewTracker;
import app.connect.ConnectDialog;
import app.work.TaskRunner;

public final class OptimizeClickListener implements View.OnClickListener {
    public final int action;
    public final Optimize optimize;

    /**
     * The dialog argument is not stored; this constructor always selects code 0.
     */
    public OptimizeClickListener(Optimize optimizeActivity, ConnectDialog dialog) {
        action = 0;
        optimize = optimizeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            case 0:
                ConnectDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 10), 700);
                return;
            default:
                Dialog dialog = ViewTracker.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                androidx.activity.result.c_2 launcher = this.optimize.vpnLauncher;
                intent = VpnService.prepare(this.optimize);
                // A null result from prepare means consent is already granted, so nothing is
                // launched.
                if (intent != null) {
                    // Launch the VPN permission request through the registered launcher
                    androidx.fragment.app.x_2 contract = launcher.g;
                    androidx.activity.result.g registry = launcher.h;
                    HashMap hashMap = registry.b;
                    Integer num = (Integer) hashMap.get(launcher.f);
                    // The launcher's key must be in the registry's map. When it is missing, an
                    // IllegalStateException is thrown with the contract and input in its message.
                    if (num == null) {
                        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                                + contract + " and input " + intent
                                + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    // The key is recorded before launching and removed again if the launch throws,
                    // and the exception is then re-raised to the caller.
                    registry.d_2.add(launcher.f);
                    try {
                        registry.b(num, contract, intent);
                    } catch (Exception e) {
                        registry.d_2.remove(launcher.f);
                        throw e;
                    }
                }
                return;
        }
    }

    /**
     * This constructor always selects code 1.
     */
    public OptimizeClickListener(Optimize optimizeActivity) {
        action = 1;
        optimize = optimizeActivity;
    }
}
