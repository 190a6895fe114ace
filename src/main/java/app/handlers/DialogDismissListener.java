/*
 * The action number picks which dialog a click closes. Several actions dismiss the shared
 * ConnectDialog, and others dismiss a static dialog held by DialogHelper, DialogHolder or
 * DialogRegistry after a null check. Action 1 also starts Splash again through the application
 * context. Action 4 posts StartupTask step 1 to run 700 ms later.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixtabex.vpndrop.Appdelegate;
import com.ixtabex.vpndrop.Splash;

import app.connect.ConnectDialog;
import app.dialogs.DialogHolder;
import app.helpers.DialogHelper;
import app.registry.DialogRegistry;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Dialog dialog = DialogHelper.dialog;

                // The static field may be null, and then the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 1: {
                ConnectDialog.dismiss();
                Intent splashIntent = new Intent(Appdelegate.appContext, Splash.class);
                // NEW_TASK is required because the start goes through the application context, not
                // an activity.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // addFlags keeps the CLEAR_TOP set on the line above, whereas a second setFlags
                // would replace it.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Appdelegate.appContext.startActivity(splashIntent);
                break;
            }
            case 2: {
                ConnectDialog.dismiss();
                break;
            }
            case 3: {
                ConnectDialog.dismiss();
                break;
            }
            case 4: {
                ConnectDialog.dismiss();
                // StartupTask step 1 only calls ConnectDialog.dismiss, so a second dismissal
                // follows on the main thread after 700 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new StartupTask(1), 700L);
                break;
            }
            case 5: {
                Dialog dialog = DialogHolder.dialog;

                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 6: {
                Dialog dialog = DialogHelper.dialog;

                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 7: {
                ConnectDialog.dismiss();
                break;
            }
            default: {
                // Any action outside 0 to 7 falls here.
                Dialog dialog = DialogRegistry.dialog;

                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
        }
    }
}
