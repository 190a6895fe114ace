/*
 * Handles taps on the main screen's buttons, with the action code fixing what each listener does.
 * The power-button branch (default) looks at the activity's connectionState. In states other than
 * 1 or 2 it checks the network, VPN consent, a one-time notice flag and an optional pre-connect
 * ad. In state 1 it opens a confirmation dialog whose confirm and cancel buttons get listeners of
 * this same class with codes 0 and 1. The other codes dismiss dialogs, restart the splash screen,
 * or open the menu or the locations screen.
 */
package app.handlers;

import android.view.Window;
import android.graphics.Color;
import com.ixtabex.vpndrop.R;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtabex.vpndrop.Locations;
import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.Menu;
import com.ixtabex.vpndrop.Splash;

import strings.StringDecoder;
import app.dialogs.DialogHolder;
import vpn.ads.AdManager;
import app.vpn.AppUtils;
import app.connect.ConnectDialog;

public final class MainButtonListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainButtonListener(MainActivity mainActivity, Object errorPanel, int i) {
        action = i;
        activity = mainActivity;
    }

    public MainButtonListener(MainActivity mainActivity, int i) {
        action = i;
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent prepareIntent;
        MainActivity mainActivity = activity;
        int i = action;
        boolean showAd = false;
        switch (i) {
            case 0:
                // DialogHolder.dialog is static and may be null if the confirmation dialog was
                // never built.
                Dialog dialog = DialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                mainActivity.loadingLayout.setVisibility(View.VISIBLE);
                // The disconnect ad runs only when the "cad_show_disconnect" preference is exactly
                // "1"; a missing key reads as "" and skips it.
                if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("cad_show_disconnect", "").equals("1")) {
                    showAd = true;
                }
                if (showAd) {
                    // When the first request succeeds, ActivityTask 15 (its default branch) hides
                    // the overlay and re-enables the power icon after 1800 ms.
                    if (AdManager.requestAd(mainActivity, StringDecoder.decode(-14674425118263L), StringDecoder.decode(-14683015052855L), StringDecoder.decode(-14751734529591L))) {
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(mainActivity, 15), 1800);
                        return;
                    } else if (AdManager.isAdAllowed(mainActivity)) {
                        AdManager.requestAd(mainActivity, StringDecoder.decode(-14764619431479L), StringDecoder.decode(-14773209366071L), PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("ad_req_disconnect", ""));
                        String delay = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString(StringDecoder.decode(-15103921847863L), StringDecoder.decode(-14648655314487L));
                        // Integer.valueOf throws NumberFormatException unless the stored delay is
                        // a decimal integer; a value of "3000" waits 3000 ms. The task is posted
                        // on uiHandler, which VpnStatusReceiver clears when it gets one of its
                        // status values, cancelling this reset.
                        mainActivity.uiHandler.postDelayed(new ActivityTask(mainActivity, 12), (long) Integer.valueOf(delay).intValue());
                        return;
                    } else {
                        // With no ad available, the idle UI is restored immediately.
                        mainActivity.loadingLayout.setVisibility(View.INVISIBLE);
                        mainActivity.powerIcon.setEnabled(true);
                        mainActivity.resetConnectionState();
                        return;
                    }
                } else {
                    mainActivity.loadingLayout.setVisibility(View.INVISIBLE);
                    mainActivity.powerIcon.setEnabled(true);
                    mainActivity.resetConnectionState();
                    return;
                }
            case 1:
                Dialog dialog2 = DialogHolder.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // The power icon was disabled when the confirmation dialog opened, so cancelling
                // must re-enable it.
                mainActivity.powerIcon.setEnabled(true);
                return;
            case 2:
                ConnectDialog.dismiss();
                mainActivity.startActivity(new Intent(mainActivity, Splash.class));
                // Finishing the activity keeps Back from returning to this stale main screen.
                mainActivity.finish();
                return;
            case 3:
                mainActivity.startActivity(new Intent(mainActivity, Menu.class));
                return;
            case 4:
                Intent intent;
                // Location changes are refused while in state 2. Otherwise the location list goes
                // in a Bundle, and the fallback url and label go as extras.
                if (mainActivity.connectionState.intValue() != 2) {
                    intent = new Intent(mainActivity, Locations.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringDecoder.decode(-16916398046775L), mainActivity.locationList);
                    intent.putExtra(StringDecoder.decode(-16959347719735L), bundle);
                    intent.putExtra(StringDecoder.decode(-16998002425399L), mainActivity.fallbackUrl);
                    intent.putExtra(StringDecoder.decode(-17023772229175L), mainActivity.fallbackLabel);
                    mainActivity.startActivity(intent);
                } else {
                    Toast.makeText(mainActivity, StringDecoder.decode(-16521261055543L), Toast.LENGTH_LONG).show();
                }
                return;
            default:
                // Only states 1 and 2 are handled separately below; every other value takes this
                // start path.
                if (mainActivity.connectionState.intValue() != 1 && mainActivity.connectionState.intValue() != 2) {
                    if (!AppUtils.isNetworkConnected(mainActivity)) {
                        Toast.makeText(mainActivity, StringDecoder.decode(-15146871520823L), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    prepareIntent = VpnService.prepare(mainActivity);
                    if (prepareIntent != null) {
                        // The consent screen returns with request code 100, and this tap ends
                        // here.
                        mainActivity.startActivityForResult(prepareIntent, 100);
                        return;
                    }
                    SharedPreferences sharedPreferences = PrefsHelper.prefs;
                    // A null prefs object or a missing flag counts as the first time. For example,
                    // the first tap only shows the notice and sets the flag, and the next tap goes
                    // on.
                    if (sharedPreferences == null ? true : true ^ sharedPreferences.getBoolean(StringDecoder.decode(-6097375428151L), false)) {
                        Toast.makeText(mainActivity, StringDecoder.decode(-15288605441591L), Toast.LENGTH_SHORT).show();
                        PrefsHelper.markFlagSet();
                        return;
                    } else if (!mainActivity.isPaused && PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("cad_show_btnbeforeconnect", "").equals("1")) {
                        mainActivity.isPaused = Boolean.TRUE;
                        if (AdManager.requestAd(mainActivity, StringDecoder.decode(-14932123156023L), StringDecoder.decode(-14940713090615L), StringDecoder.decode(-15009432567351L))) {
                            // When an ad request succeeds, the overlay is shown and ActivityTask
                            // 11 hides it again after 1800 ms.
                            mainActivity.loadingLayout.setVisibility(View.VISIBLE);
                            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(mainActivity, 11), 1800);
                            return;
                        }
                        mainActivity.disconnect();
                        return;
                    } else {
                        mainActivity.disconnect();
                        return;
                    }
                } else if (mainActivity.connectionState.intValue() == 1) {
                    // Ask for confirmation before dropping the current connection
                    mainActivity.powerIcon.setEnabled(false);
                    DialogHolder errorPanel = new DialogHolder(9);
                    int widthPixels = mainActivity.getResources().getDisplayMetrics().widthPixels;
                    Dialog panelDialog = new Dialog(mainActivity);
                    DialogHolder.dialog = panelDialog;
                    panelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHolder.dialog.setCancelable(false);
                    DialogHolder.dialog.setCanceledOnTouchOutside(false);
                    DialogHolder.dialog.setContentView(R.layout.dialog_disconnect);
                    DialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((TextView) DialogHolder.dialog.findViewById(R.id.disconnect_title)).setTypeface(AppUtils.loadPrimaryFont(mainActivity));
                    ((TextView) DialogHolder.dialog.findViewById(R.id.disconnect_message)).setTypeface(AppUtils.loadTertiaryFont(mainActivity));
                    Button confirmButton = DialogHolder.confirmButton = (Button) DialogHolder.dialog.findViewById(R.id.disconnect_confirm);
                    GradientDrawable confirmBackground = new GradientDrawable();
                    // All eight values are set because the array holds an x and y radius for each
                    // of the four corners; here every one is 75 px.
                    float radius = 75;
                    confirmBackground.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    confirmBackground.setColor(mainActivity.getResources().getColor(R.color.button_primary));
                    confirmButton.setBackground(confirmBackground);
                    DialogHolder.confirmButton.setTypeface(AppUtils.loadAccentFont(mainActivity));
                    Button cancelButton = DialogHolder.cancelButton = (Button) DialogHolder.dialog.findViewById(R.id.disconnect_cancel);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    cancelBackground.setColor(mainActivity.getResources().getColor(R.color.button_secondary));
                    cancelButton.setBackground(cancelBackground);
                    DialogHolder.cancelButton.setTypeface(AppUtils.loadAccentFont(mainActivity));
                    // This listener is replaced by the one set after the dialog is shown.
                    DialogHolder.cancelButton.setOnClickListener(new DialogDismissListener(5));
                    // The width is six sevenths of the screen in integer math, so 1080 px gives
                    // 6480 / 7 = 925. The value -2 is WRAP_CONTENT.
                    DialogHolder.dialog.getWindow().setLayout(widthPixels * 6 / 7, -2);
                    DialogHolder.dialog.show();
                    // The confirm button routes back into case 0 and the cancel button into case 1
                    // of this class.
                    DialogHolder.confirmButton.setOnClickListener(new MainButtonListener(mainActivity, 0));
                    DialogHolder.cancelButton.setOnClickListener(new MainButtonListener(mainActivity, errorPanel, 1));
                    return;
                } else {
                    return;
                }
        }
    }
}
