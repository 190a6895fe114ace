/*
 * Runs one piece of main-screen work chosen by an integer action code, covering the splash
 * hand-off, the spinning connect icon, VPN start, server failover, the connect dialog and ad
 * follow-ups. Listeners and receivers in this package post instances to main-thread handlers,
 * often with a delay. Those delays are 800 to 1800 ms for the posts shown here, or a delay read
 * from preferences. Each run reads and writes state held on the MainActivity, the static
 * MainActivity.appState server entry and the static fields of ConnectDialog, so whatever code runs
 * first shapes what a later task sees.
 */
package app.handlers;

import android.view.ViewGroup;
import android.view.View;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.R;
import com.ixtabex.vpndrop.Splash;

import java.util.ArrayList;

import strings.StringDecoder;
import app.launch.AppStarter;
import app.connect.ConnectDialog;
import app.model.ServerEntry;
import vpn.ads.AdManager;
import app.vpn.AppUtils;
import app.work.TaskRunner;

public final class ActivityTask implements Runnable {
    /**
     * Selects the switch branch. Codes outside 0 to 14 fall to the default branch, as with the 15
     * that MainButtonListener posts after a disconnect ad.
     */
    public final int action;
    public final MainActivity activity;

    public ActivityTask(MainActivity mainActivity, int i) {
        action = i;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // Only ever holds the 1000 ms period of one icon turn in case 2.
        long timerCountdownDuration;
        String connecting;
        Boolean falseValue = Boolean.FALSE;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                // Case 0 clears every pending timeout callback first, so that a queued timeout
                // cannot fire after the splash step has been handed over.
                mainActivity.timeoutHandler.removeCallbacksAndMessages(null);
                if (!mainActivity.isLoadingSkipped) {
                    Splash.mode = StringDecoder.decode(-10130349719095L);
                    MainActivity.handleSplashState(mainActivity);
                    return;
                }
                return;
            case 1:
                // Case 1 only defers TaskRunner action 7 by 800 ms on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 7), 800);
                return;
            case 2:
                // The icon spins about its own centre, one counter-clockwise turn per 1000 ms.
                Animation rotateAnimation = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                timerCountdownDuration = 1000;
                rotateAnimation.setDuration(timerCountdownDuration);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // A mode of -1 is not REVERSE, so each turn restarts; with an INFINITE repeat count
                // the spin continues until the view's animation is replaced or cleared.
                rotateAnimation.setRepeatMode(-1);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                MainActivity mainActivity2 = this.activity;
                mainActivity2.animIcon.setVisibility(View.VISIBLE);
                mainActivity2.animIcon.startAnimation(rotateAnimation);
                // The label is the mapped form of the current server's icon name, then a
                // separator, then its display name.
                mainActivity2.timerText.setText(AppUtils.mapLabel(MainActivity.appState.iconName) + StringDecoder.decode(-10143234620983L) + MainActivity.appState.displayName);
                return;
            case 3:
                // Case 3 derives a value from the current server's config and swaps one specific
                // result for another before starting.
                connecting = AppUtils.unwrapValue(MainActivity.appState.config);
                if (connecting.equals(StringDecoder.decode(-10151824555575L))) {
                    connecting = StringDecoder.decode(-100320367967799L);
                }
                // VpnService.prepare returns an Intent while the user has not yet granted VPN
                // consent and null once it has. When consent is missing, the consent screen is
                // launched with request code 0 and nothing starts here.
                Intent prepareIntent = VpnService.prepare(mainActivity);
                if (prepareIntent != null) {
                    mainActivity.startActivityForResult(prepareIntent, 0);
                    return;
                } else {
                    AppStarter.start(mainActivity, StringDecoder.decode(-2068696104503L), connecting, null);
                    return;
                }
            case 4:
                // Case 4 clears the ad-shown flag, then acts only when no retry is under way and
                // the connection state is 2.
                this.activity.isAdShown = falseValue;
                MainActivity mainActivity3 = this.activity;
                if (!mainActivity3.isRetrying) {
                    if (mainActivity3.connectionState.intValue() == 2) {
                        mainActivity3.adHelper.dismiss();
                        this.activity.isReconnecting = falseValue;
                        if (this.activity.adHelper != null) {
                            mainActivity3.adHelper.messageText.setText(StringDecoder.decode(-4224769687095L));
                        }
                        this.activity.resetConnectionState();
                        // When the fallback label equals one particular value, the code fails over
                        // to the next server in the list instead of showing the retry dialog.
                        if (this.activity.fallbackLabel.equals(StringDecoder.decode(-4340733804087L))) {
                            this.activity.appKey = StringDecoder.decode(-3838222630455L);
                            Integer num = 0;
                            new ArrayList<>();
                            ArrayList configs = mainActivity3.serverConfigs;
                            boolean found = false;
                            // This is a linear search by id; the first matching entry wins and
                            // later duplicates are ignored.
                            for (int i2 = 0; i2 < configs.size(); i2++) {
                                if (MainActivity.appState.id.equals(((ServerEntry) configs.get(i2)).id)) {
                                    num = i2;
                                    found = true;
                                    break;
                                }
                            }
                            // Move on to the server that follows the current one in the list
                            if (found) {
                                // For example, with the current server at index 2 of 5 the next
                                // index is 3. At index 4 the next index is 5, which equals the
                                // size and marks the end of the list.
                                int i = num.intValue() + 1;
                                // At the end of the list the code shows a toast, resets the state
                                // and replaces appState with a fresh empty ServerEntry, so nothing
                                // further is tried.
                                if (i == configs.size()) {
                                    Toast.makeText(mainActivity3, StringDecoder.decode(-3846812565047L), Toast.LENGTH_SHORT).show();
                                    this.activity.resetConnectionState();
                                    MainActivity.appState = new ServerEntry();
                                    if (mainActivity3.isReconnecting) {
                                        mainActivity3.adHelper.dismiss();
                                        return;
                                    }
                                    return;
                                }
                                // The next entry becomes the global current server before the
                                // reconnect is scheduled.
                                ServerEntry serverEntry = (ServerEntry) configs.get(i);
                                MainActivity.appState = serverEntry;
                                mainActivity3.scheduleConnect();
                                return;
                            }
                            // When the current id is not in the list at all, only a toast appears
                            // and no reconnect is made.
                            Toast.makeText(mainActivity3, StringDecoder.decode(-3503215181367L), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Outside the failover case, the helper dialog is reused with a message
                        // and an action button whose click runs DialogDismissListener action 4.
                        mainActivity3.adHelper.show(mainActivity3, StringDecoder.decode(-4383683477047L), StringDecoder.decode(-3889762238007L));
                        mainActivity3.adHelper.actionButton.setText(StringDecoder.decode(-3816747793975L));
                        mainActivity3.adHelper.actionButton.setOnClickListener(new DialogDismissListener(4));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Cases 5, 6 and 14 all delegate to the same interstitial-or-connect step.
                MainActivity.showInterstitialOrConnect(mainActivity);
                return;
            case 6:
                MainActivity.showInterstitialOrConnect(mainActivity);
                return;
            case 7:
                // Case 7 closes the helper dialog and moves the connection state to 1.
                mainActivity.adHelper.dismiss();
                this.activity.setConnectionState(1);
                return;
            case 8:
                // Case 8 creates the helper only if it is missing. It then builds a new dialog and
                // stores it in the static ConnectDialog fields, so later code that reaches those
                // fields works on this newest dialog.
                if (mainActivity.adHelper == null) {
                    mainActivity.adHelper = new ConnectDialog(10);
                }
                Dialog dialog = new Dialog(mainActivity);
                ConnectDialog.dialog = dialog;
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ConnectDialog.dialog.setCancelable(false);
                ConnectDialog.dialog.setCanceledOnTouchOutside(false);
                // The view lookups below depend on this layout being set first; findViewById finds
                // nothing before it.
                ConnectDialog.dialog.setContentView(R.layout.connectdialog);
                Window window = ConnectDialog.dialog.getWindow();
                window.setAttributes(window.getAttributes());
                // Only the layout's own background shows.
                ConnectDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ConnectDialog.closeButton = (ImageView) ConnectDialog.dialog.findViewById(R.id.btn_close);
                // A View holds a single click listener, so the one set further down replaces this
                // one once the dialog is shown.
                ConnectDialog.closeButton.setOnClickListener(new DialogDismissListener(7));
                ((TextView) ConnectDialog.dialog.findViewById(R.id.ins_text1)).setTypeface(AppUtils.loadAccentFont(mainActivity));
                ConnectDialog.messageText = (TextView) ConnectDialog.dialog.findViewById(R.id.ins_text2);
                ConnectDialog.messageText.setTypeface(AppUtils.loadTertiaryFont(mainActivity));
                ((TextView) ConnectDialog.dialog.findViewById(R.id.ins_text3)).setTypeface(AppUtils.loadSecondaryFont(mainActivity));
                // The size is applied before show.
                ConnectDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ConnectDialog.dialog.show();
                if (this.activity.adHelper != null) {
                    ConnectDialog.messageText.setText(StringDecoder.decode(-15653677661751L));
                }
                ConnectDialog.closeButton.setEnabled(true);
                // After this, a click on the close button runs ActionClickListener action 4.
                ConnectDialog.closeButton.setOnClickListener(new ActionClickListener(this, 4));
                return;
            case 9:
                // Cases 9 and 11 only hide the loading overlay.
                mainActivity.loadingLayout.setVisibility(View.INVISIBLE);
                return;
            case 10:
                mainActivity.powerIcon.setEnabled(true);
                // When either key is absent, its default value is read instead.
                String string = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString(StringDecoder.decode(-16736009420343L), StringDecoder.decode(-14060244794935L));
                connecting = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString(StringDecoder.decode(-14055949827639L), StringDecoder.decode(-14133259238967L));
                // The state becomes 1 only when both stored strings match their expected values;
                // any other combination gives 0.
                if (string.equals(StringDecoder.decode(-14146144140855L)) && connecting.equals(StringDecoder.decode(-14163324010039L))) {
                    mainActivity.setConnectionState(1);
                    return;
                } else {
                    mainActivity.setConnectionState(0);
                    return;
                }
            case 11:
                mainActivity.loadingLayout.setVisibility(View.INVISIBLE);
                return;
            case 12:
                // Case 12 clears the ad state and returns the screen to idle: the overlay is
                // hidden, the power icon is enabled and the connection state is reset.
                AdManager.resetAdState();
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                this.activity.powerIcon.setEnabled(true);
                this.activity.resetConnectionState();
                return;
            case 13:
                String adName = StringDecoder.decode(-14167618977335L);
                String adSlot = StringDecoder.decode(-14176208911927L);
                String adRequest = StringDecoder.decode(-14244928388663L);
                MainActivity mainActivity4 = this.activity;
                // Case 13 checks whether the ad request succeeds. When it does, TaskRunner action
                // 9 follows after 1800 ms; when it does not, the idle UI is restored at once.
                if (AdManager.requestAd(mainActivity4, adName, adSlot, adRequest)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 9), 1800);
                    return;
                } else {
                    mainActivity4.loadingLayout.setVisibility(View.INVISIBLE);
                    this.activity.powerIcon.setEnabled(true);
                    this.activity.resetConnectionState();
                    return;
                }
            case 14:
                MainActivity.showInterstitialOrConnect(mainActivity);
                return;
            default:
                // Any other code, including 15, only hides the overlay and re-enables the power
                // button.
                mainActivity.loadingLayout.setVisibility(View.INVISIBLE);
                mainActivity.powerIcon.setEnabled(true);
                return;
        }
    }
}
