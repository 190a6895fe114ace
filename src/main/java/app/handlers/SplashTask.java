/*
 * Runnable posted by the splash screen, with its work chosen by the action code. Code 1 checks the
 * connection status. When connected, it stores a preference, replaces the app-wide SessionTimer
 * with one built from a stored hours string, and continues through checkAndDelay; otherwise it
 * finishes loading. Code 3 either starts AgreePolicy or moves to the next screen, first requesting
 * an ad when the stored flags allow one and none is showing. The default code shows a connect
 * dialog if no config has arrived.
 */
package app.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.kw;
import com.ixtabex.vpndrop.AgreePolicy;
import com.ixtabex.vpndrop.Appdelegate;
import com.ixtabex.vpndrop.Splash;

import app.work.TaskRunner;

import vpn.ads.AdManager;
import strings.StringDecoder;
import app.dialogs.DialogHolder;
import app.connection.AssetCopier;
import app.connection.ConnectionStatus;
import app.connect.ConnectDialog;

public final class SplashTask implements Runnable {
    public final Splash splash;
    public final int action;

    public SplashTask(Splash neo, int action) {
        this.splash = neo;
        this.action = action;
    }

    @Override
    public final void run() {
        boolean showing = false;
        switch (action) {
            case 0:
                Splash.proceed(splash);
                return;
            case 1:
                if (AssetCopier.status == ConnectionStatus.CONNECTED) {
                    PreferenceManager.getDefaultSharedPreferences(splash).edit().putString(StringDecoder.decode(-65741586267703L), StringDecoder.decode(-65818895679031L)).apply();
                    if (Appdelegate.appHelper != null) {
                        // The running timer is cancelled before the field is replaced, so it does
                        // not keep ticking next to the new one.
                        Appdelegate.appHelper.cancel();
                    }
                    String str_hours = PreferenceManager.getDefaultSharedPreferences(Appdelegate.appContext).getString(StringDecoder.decode(-19733896592951L), StringDecoder.decode(-19265745157687L));
                    // A value equal to the sentinel skips timer creation; any other non-numeric
                    // string makes Integer.valueOf throw NumberFormatException.
                    if (!str_hours.equals(StringDecoder.decode(-19261450190391L))) {
                        Integer value = Integer.valueOf(str_hours);
                        // The new timer is stored back in Appdelegate.appHelper, so the next
                        // connected run can cancel it.
                        Appdelegate.appHelper = new SessionTimer(1, value.intValue(), 1000);
                        Appdelegate.appHelper.start();
                    }
                    splash.checkAndDelay();
                    return;
                }
                splash.finishLoading();
                return;
            case 2:
                splash.finishLoading();
                return;
            case 3:
                if (PreferenceManager.getDefaultSharedPreferences(splash).getString(StringDecoder.decode(-65913384959543L), StringDecoder.decode(-65947744697911L)).equals(StringDecoder.decode(-65960629599799L))) {
                    if (!AdManager.isShowing) {
                        // showing becomes true only when cad_show_sp is exactly "1"; a missing key
                        // reads as the empty default.
                        if (PreferenceManager.getDefaultSharedPreferences(splash).getString("cad_show_sp", "").equals("1")) {
                            showing = true;
                        }
                        if (showing) {
                            // A true result defers navigation to the TaskRunner with code 14 after
                            // 1000 ms; false opens the next screen at once.
                            if (AdManager.requestAd(splash, StringDecoder.decode(-65428053655095L), StringDecoder.decode(-65436643589687L), StringDecoder.decode(-65505363066423L))) {
                                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 14), 1000);
                                return;
                            } else {
                                Splash.openNextScreen(splash);
                                return;
                            }
                        }
                    }
                    // Reached when an ad is already showing or cad_show_sp is not "1", so
                    // navigation does not wait for an ad.
                    Splash.openNextScreen(splash);
                    return;
                }
                // The outer preference did not match its expected value, so the policy screen is
                // started instead of the next screen.
                splash.startActivity(new Intent(splash, AgreePolicy.class));
                return;
            case 4:
                Splash.handleAction(splash, StringDecoder.decode(-65501068099127L));
                return;
            default:
                // If SplashReceiver has already set configReceived, this branch does nothing.
                if (!splash.configReceived) {
                    // The shared static dialog is dismissed, if one exists, before the connect
                    // dialog is shown.
                    if (DialogHolder.dialog != null) {
                        DialogHolder.dialog.dismiss();
                    }
                    splash.isLoading = Boolean.FALSE;
                    ConnectDialog dr = new ConnectDialog(9);
                    splash.runOnUiThread(new kw(this, dr, 9, false));
                    return;
                }
        }
    }
}
