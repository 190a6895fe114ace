package com.ixtabex.vpndrop;

import app.env.AppEnvironment;

import utils.ExecutorUtils;

import androidx.core.view.ViewCompat;

import content.ContextCompat;

import app.inputlayout.ProgressListener;

import app.handlers.BaseActivity;
import app.handlers.ReceiverConfig;
import app.handlers.SplashReceiver;
import app.handlers.SplashTask;
import app.handlers.DialogClickListener;
import app.handlers.AccessChecker;

import vpn.ads.AdManager;

import app.vpn.AppUtils;

import app.splash.SplashRef;

import strings.StringDecoder;

import com.android.volley.RequestQueue;

import app.dialogs.DialogHolder;

import com.android.volley.toolbox.StringRequest;

import app.launch.AppStarter;

import app.connection.AssetCopier;
import app.connection.ConnectionStatus;

import app.tracking.ViewTracker;

import app.messaging.InsetsListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import anim.AnimationEndListener;

import tasks.ConfigTask;

import consent.ConsentInfo;
import consent.ConsentSdk;
import consent.ConsentSource;

import app.connect.ConnectDialog;

import androidx.activity.EdgeToEdge;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ============================================================
// CLASS: Splash
//
// Purpose:
// - Splash / startup activity.
// - Shows loading progress with a 0→100 animation.
// - Sends startup requests through CallAPI and registers receivers for the replies.
// - Decides whether to open NotificationPermission or MainActivity.
// ============================================================
public class Splash extends BaseActivity {

    // === Static UI references ===
    public static TextView statusText;
    public ProgressBar progressBar;
    public ValueAnimator progressAnimator;

    /**
     * mode is static, so it is shared by every Splash instance and outlives a single activity.
     * setMode() can replace it before proceed() or startLoading() read it.
     */
    public static String mode = StringDecoder.decode(-70015078727223L);

    // === Helper objects ===
    public ConsentInfo consentInfo;

    // === Flags ===
    public Boolean isBlocked = false;
    /**
     * These flags are boxed Booleans read through auto-unboxing. They are always assigned a value,
     * never null.
     */
    public Boolean isPaused = false;
    public Boolean isActive = true;
    public final String deviceId = StringDecoder.decode(-65363629145655L);

    /**
     * isCancelled is set only by the second action in handleAction(). After that, both actions are
     * ignored.
     */
    public Boolean isCancelled = false;
    public Boolean isProceeding = false;
    public Boolean isFinishedLoading = false;

    /**
     * isProceeded guards proceed() and isFinishedLoading guards finishLoading(), making each of
     * them one-shot.
     */
    public Boolean isProceeded = false;

    /**
     * configReceived is set by SplashReceiver on the error reply, so that the timeout's exit popup
     * does not show over the error popup.
     * isLoading is cleared when a dialog replaces the loading screen.
     */
    public Boolean configReceived = false;
    public Boolean isLoading = true;

    /**
     * Consent flags: consentReady is set when a consent form is to be shown. After the form is
     * dismissed with consent obtained, loading starts only when both pendingStart and readyToStart
     * are set; pendingStart is cleared either way.
     */
    public Boolean consentReady = false;
    public Boolean pendingStart = false;
    public Boolean readyToStart = false;

    // === Handler for delays ===
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Receiver registered in requestConfig()
    public final SplashReceiver configReceiver = new SplashReceiver(this, 0);

    // Receiver registered in onCreate()
    public final SplashReceiver stateReceiver = new SplashReceiver(this, 2);

    // Receiver registered in requestCallApi()
    public final SplashReceiver callApiReceiver = new SplashReceiver(this, 1);

    public static void setMode(String modeArg) {
        mode = modeArg;
    }

    // ===========================================================================================
    // openNextScreen(Splash c)
    // - Decides which activity to start next after splash.
    // - If API > 32, the permission is not granted and the stored counter is below 2
    //   → open NotificationPermission screen
    // - Otherwise open MainActivity.
    // ===========================================================================================
    public static void openNextScreen(Splash c) {
        // The permission check applies only from API 33 onward. Older devices always go to
        // MainActivity.
        if (Build.VERSION.SDK_INT > 32) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so
            // non-zero means it is not granted.
            if (ContextCompat.checkSelfPermission(c, StringDecoder.decode(-70345791209015L)) != 0) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                // The counter is only read here, never incremented. The permission screen keeps
                // appearing until something else stores a value of 2 or more.
                if (prefs.getInt(StringDecoder.decode(-69959244152375L), 0) < 2) {
                    c.startActivity(new Intent(c, NotificationPermission.class));
                    return;
                }
            }
        }
        // Only one activity is started, and Splash is not finished here. onStop() finishes it once
        // the next screen covers it.
        c.startActivity(new Intent(c, MainActivity.class));
    }

    // ===========================================================================================
    // handleAction(Splash x, String action)
    // Handles two actions:
    //   1) Stops pending CallAPI requests and sends the request again.
    //   2) Dismisses the waiting dialog and starts the progress animation.
    // ===========================================================================================
    public static void handleAction(Splash x, String action) {
        if (action.equals(StringDecoder.decode(-64959902219831L))) {
            // This branch does not set isCancelled, so it can run again on every delivery until
            // the second action arrives.
            if (!x.isCancelled) {

                AppUtils.defaultFlag = true;

                // Cancel the pending request from CallAPI
                StringRequest request = CallAPI.request;
                if (request != null) {
                    // StringRequest.cancel() also drops its listener under the request's lock, so
                    // a reply delivered after the cancel finds no listener to call.
                    request.cancel();
                    CallAPI.request = null;
                }

                // Stop the request queue
                RequestQueue queue = CallAPI.requestQueue;
                if (queue != null) {

                    // Stop the cache dispatcher and the network dispatcher threads
                    queue.stop();

                    // Dropping the static reference keeps the stopped queue from being reused by
                    // later requests through CallAPI.
                    CallAPI.requestQueue = null;
                }

                x.requestCallApi();

                // Run task 5 after 8 seconds
                new Handler(Looper.getMainLooper())
                        .postDelayed(new SplashTask(x, 5), 8000);
                return;
            }
        } else if (action.equals(StringDecoder.decode(-64994261958199L))) {
            if (!x.isCancelled) {

                // Set before dismissing, so a repeated delivery of either action is ignored from
                // here on.
                x.isCancelled = true;

                // Close the waiting dialog
                Dialog dialog = DialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // This also sends the config request, because startProgressAnimation() calls
                // requestConfig().
                x.startProgressAnimation();
            }
        }
    }

    // ===========================================================================================
    // proceed(Splash x)
    // Runs once; depending on the mode it starts loading, shows an error dialog,
    // or updates counters and preferences before showing the connect dialog.
    // ===========================================================================================
    public static void proceed(Splash x) {
        // proceed() runs at most once per Splash instance, whichever of its branches is taken.
        if (x.isProceeded) return;
        x.isProceeded = true;

        // The mode values are checked in this order. A mode matching none of them falls through to
        // the counter and dialog path below.
        if (mode.equals(StringDecoder.decode(-63306339810871L))) {
            x.startLoading();
            return;
        }

        if (mode.equals(StringDecoder.decode(-63319224712759L))) {
            // Clearing isActive makes any later startLoading() return at once while the error
            // dialog is up.
            x.isActive = false;
            x.showErrorDialog(StringDecoder.decode(-63383649222199L));
            return;
        }

        if (mode.equals(StringDecoder.decode(-63104476347959L))) {
            x.isActive = false;
            x.showErrorDialog(StringDecoder.decode(-63168900857399L));
            return;
        }

        StringDecoder.decode(-62855368244791L);

        // isProceeding is set only here. It is never reset, so this part runs once even if
        // isProceeded is changed elsewhere.
        if (x.isProceeding) return;
        x.isProceeding = true;

        if (!AppUtils.getSavedServer(x)
                .equals(StringDecoder.decode(-68700818734647L))) {
            AppUtils.defaultFlag = true;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(x);
        String setting = prefs.getString(StringDecoder.decode(-68696523767351L),
                StringDecoder.decode(-68194012593719L));

        // The counter path runs only when the stored setting differs from this value. Otherwise
        // the three values are stored and the dialog is shown at once.
        if (!setting.equals(StringDecoder.decode(-68189717626423L))) {
            // A missing counter reads as 0. For example, the first ten runs store 1 through 10 and
            // load normally, and a run that reads 10 shows the dialog instead of loading.
            int launchCount = prefs.getInt(StringDecoder.decode(-68202602528311L), 0);

            // Once the counter reaches 10 → store the values and show the dialog
            if (launchCount >= 10) {
                // Each apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next read sees the value.
                PreferenceManager.getDefaultSharedPreferences(x).edit()
                        .putString(StringDecoder.decode(-68305681743415L),
                                StringDecoder.decode(-68335746514487L)).apply();

                PreferenceManager.getDefaultSharedPreferences(x).edit()
                        .putString(StringDecoder.decode(-68348631416375L),
                                StringDecoder.decode(-68387286122039L)).apply();

                PreferenceManager.getDefaultSharedPreferences(x).edit()
                        .putString(StringDecoder.decode(-68400171023927L),
                                StringDecoder.decode(-68425940827703L)).apply();

                StringDecoder.decode(-68434530762295L);
                x.isActive = false;

                ConnectDialog dialog = new ConnectDialog(9);
                // runOnUiThread runs the dialog code immediately on the main thread, or posts it
                // there if called from another thread.
                x.runOnUiThread(new SplashRef(x, dialog, 9, false));
                return;
            }

            // Otherwise → increment the counter and continue
            launchCount++;
            PreferenceManager.getDefaultSharedPreferences(x).edit()
                    .putInt(StringDecoder.decode(-68254142135863L), launchCount)
                    .apply();

            x.startLoading();
            return;
        }

        // This repeats the launchCount >= 10 branch and is reached when the stored setting matches
        // the checked value.
        PreferenceManager.getDefaultSharedPreferences(x).edit()
                .putString(StringDecoder.decode(-68305681743415L),
                        StringDecoder.decode(-68335746514487L)).apply();

        PreferenceManager.getDefaultSharedPreferences(x).edit()
                .putString(StringDecoder.decode(-68348631416375L),
                        StringDecoder.decode(-68387286122039L)).apply();

        PreferenceManager.getDefaultSharedPreferences(x).edit()
                .putString(StringDecoder.decode(-68400171023927L),
                        StringDecoder.decode(-68425940827703L)).apply();

        StringDecoder.decode(-68434530762295L);
        x.isActive = false;

        ConnectDialog dialog = new ConnectDialog(9);
        x.runOnUiThread(new SplashRef(x, dialog, 9, false));
    }


    // ===========================================================================================
    // checkAndDelay():
    // If ads are allowed and the ad request returns true → finishLoading() at once.
    // Otherwise posts task 2 after the delay stored in preferences.
    // ===========================================================================================
    public void checkAndDelay() {
        boolean adAllowed = false;

        // requestAd() is called only when ads are allowed. If it returns true, loading finishes
        // without waiting for the delay.
        if (AdManager.isAdAllowed(this)) {
            adAllowed = AdManager.requestAd(
                    this,
                    StringDecoder.decode(-62511770861111L),
                    StringDecoder.decode(-62520360795703L),
                    PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("ad_req_sp", "")
            );
        }

        if (!adAllowed) {

            // Delay read from preferences
            Integer delayNum =
                    Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                            .getString(
                                    StringDecoder.decode(-70234122059319L),
                                    StringDecoder.decode(-70294251601463L)
                            ));

            // Posted on the handler field, which is the only handler that finishLoading() clears.
            // A call to finishLoading() before the delay ends therefore cancels this task.
            handler.postDelayed(new SplashTask(this, 2), delayNum.intValue());

        } else {
            finishLoading();
        }
    }


    // ===========================================================================================
    // showErrorDialog(msg):
    // Shows a dialog with the given message.
    // ===========================================================================================
    public void showErrorDialog(String message) {
        ConnectDialog dialog = new ConnectDialog(9);

        ConnectDialog.show(
                this,
                StringDecoder.decode(-62919792754231L),
                message
        );

        // This relies on show() having set the static actionButton for the dialog just
        // shown.
        ConnectDialog.actionButton.setText(StringDecoder.decode(-69057301020215L));

        ConnectDialog.actionButton.setOnClickListener(
                new DialogClickListener(this, dialog, 0)
        );
    }


    // ===========================================================================================
    // startProgressAnimation():
    // Starts the 0 → 100 progress animation.
    // Also triggers requestConfig().
    // ===========================================================================================
    public void startProgressAnimation() {
        // isActive is turned back on so that one further startLoading() call can proceed.
        isActive = true;

        requestConfig();

        progressAnimator = ValueAnimator.ofInt(0, 100);
        // 0 to 100 over 10,000 ms is about one step per 100 ms. This matches the 10-second task 0
        // posted by requestConfig().
        progressAnimator.setDuration(10_000);  // 10 seconds total

        progressAnimator.addUpdateListener(new ProgressListener(this, 1));
        progressAnimator.addListener(new AnimationEndListener(this, 2));

        progressAnimator.start();
    }


    // ===========================================================================================
    // showStartupDialog():
    // Checks network connection:
    //   OK → continue startup
    //   FAIL → show a dialog
    // ===========================================================================================
    public void showStartupDialog() {
        if (AppUtils.isNetworkConnected(this)) {

            // Only when the saved server equals this value is the CallAPI request sent and the
            // waiting dialog shown. Any other server goes straight to the progress animation.
            if (AppUtils.getSavedServer(this).equals(StringDecoder.decode(-62516065828407L))) {
                requestCallApi();

                // Build waiting dialog if activity alive
                if (!isFinishing()) {
                    int width = getResources().getDisplayMetrics().widthPixels;

                    // The dialog is kept in a static holder so handleAction() can dismiss it later
                    // from a different call.
                    DialogHolder.dialog = new Dialog(this);
                    // requestWindowFeature must be called before setContentView, or Android
                    // throws.
                    DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be closed by the user; it is dismissed only by the second
                    // action in handleAction().
                    DialogHolder.dialog.setCancelable(false);
                    DialogHolder.dialog.setCanceledOnTouchOutside(false);
                    DialogHolder.dialog.setContentView(R.layout.dialog_wait);

                    DialogHolder.dialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView titleText = DialogHolder.dialog.findViewById(R.id.wait_title);
                    TextView lineText1 = DialogHolder.dialog.findViewById(R.id.wait_line1);
                    TextView lineText2 = DialogHolder.dialog.findViewById(R.id.wait_line2);
                    TextView lineText3 = DialogHolder.dialog.findViewById(R.id.wait_line3);

                    String fontPath = StringDecoder.decode(-43390576459319L);
                    lineText1.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                    lineText2.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                    lineText3.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                    titleText.setTypeface(AppUtils.loadPrimaryFont(this));

                    Handler uiH = new Handler(Looper.getMainLooper());
                    uiH.postDelayed(
                            new ConfigTask(lineText1, lineText2, lineText3, 10),
                            1000
                    );

                    // The width is six sevenths of the screen with integer division, for example
                    // 1080 px gives 925 px. It is applied before show().
                    DialogHolder.dialog.getWindow()
                            .setLayout(width * 6 / 7,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                    DialogHolder.dialog.show();

                    // Run task 4 after 10 seconds
                    Handler delayHandler = new Handler(Looper.getMainLooper());
                    // Like the other delayed tasks on fresh Handlers, this one is not removed by
                    // finishLoading().
                    delayHandler.postDelayed(new SplashTask(this, 4), 10_000);
                }

            } else {
                startProgressAnimation();
            }

        } else {
            // No network → show dialog
            ConnectDialog dialog = new ConnectDialog(9);

            ConnectDialog.show(
                    this,
                    StringDecoder.decode(-65041506598455L),
                    StringDecoder.decode(-65062981434935L)
            );

            ConnectDialog.actionButton.setOnClickListener(
                    new DialogClickListener(this, dialog, 1)
            );
        }
    }


    // ===========================================================================================
    // onCreate():
    // Initializes UI:
    //   - Fonts
    //   - Progress Bar
    //   - Startup dialog
    //   - Consent info update
    //   - Receiver registration
    // ===========================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EdgeToEdge is enabled before the layout is set, and the insets listener pads the root
        // view so content clears the system bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);

        // Full-screen window
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Adjust padding based on Insets
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.root),
                new InsetsListener(21)
        );

        win.setNavigationBarColor(getResources().getColor(R.color.nav_bar));

        // === TEXT FIELDS ===
        TextView t1 = findViewById(R.id.splash_title);
        // setTextSize with one argument uses scaled pixels (sp).
        t1.setTextSize(30);
        t1.setTypeface(AppUtils.loadPrimaryFont(this));

        t1 = findViewById(R.id.splash_subtitle);
        t1.setTypeface(AppUtils.loadAccentFont(this));
        t1.setTextSize(16);

        t1 = findViewById(R.id.splash_caption);
        t1.setTypeface(AppUtils.loadSecondaryFont(this));

        statusText = findViewById(R.id.splash_status);
        statusText.setTypeface(Typeface.createFromAsset(getAssets(), StringDecoder.decode(-43390576459319L)));
        statusText.setTextSize(20);

        // === PROGRESS BAR ===
        progressBar = findViewById(R.id.splash_progress);
        progressBar.getProgressDrawable()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // The startup flow begins before the consent update and before stateReceiver is
        // registered.
        showStartupDialog();

        // === CONSENT INFO UPDATE ===
        ViewTracker vt = new ViewTracker(9);

        ConsentSource cs = (ConsentSource) ConsentSdk.getInstance(this).provider;

        consentInfo = (ConsentInfo) cs.getConsentInfo();

        ConsentInfo ci = this.consentInfo;
        ci.requestUpdate(
                this,
                vt,
                new AppEnvironment(this, 11),
                new ViewTracker(8)
        );

        // === REGISTER stateReceiver ===
        LocalBroadcastManager bh = LocalBroadcastManager.getInstance(this);
        // Unregistering first keeps a single registration of stateReceiver if onCreate runs again.
        bh.unregisterReceiver(stateReceiver);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                stateReceiver,
                new IntentFilter(StringDecoder.decode(-65372219080247L))
        );
    }
    @Override
    public void onBackPressed() {}   // Disable Back Button on Splash


    // ===========================================================================================
    // onStop():
    // When Activity is stopped and is NOT finishing → finish().
    // ===========================================================================================
    @Override
    public void onStop() {
        super.onStop();
        // Clearing isActive makes a pending startLoading() do nothing after the activity stops.
        isActive = false;

        // Any stop finishes Splash, including one caused by starting the next screen, so returning
        // never shows the splash again.
        if (!isFinishing()) finish();
    }


    // ===========================================================================================
    // onDestroy():
    // The three receivers hold this activity, so they go with it. ReceiverConfig.receiver is
    // static and shared with MainActivity, and stays.
    // ===========================================================================================
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callApiReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
    }


    // ===========================================================================================
    // finishLoading():
    // Runs once: sets the loading bar to 100, cancels the animation
    // and posts task 3 after a short delay.
    // ===========================================================================================
    public void finishLoading() {
        // finishLoading() runs at most once, whether it is reached from the ad path, the timeout
        // or an error.
        if (isFinishedLoading) return;
        isFinishedLoading = true;

        AdManager.resetAdState();

        // Cancel any pending delayed actions
        handler.removeCallbacksAndMessages(null);

        // Set progress bar to 100
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ExecutorUtils.setProgressCompat(this.progressBar);
        else
            progressBar.setProgress(100);

        statusText.setText(StringDecoder.decode(-70320021405239L));

        // Stop the progress animator if running
        if (progressAnimator != null) progressAnimator.cancel();

        // Task 3 uses a fresh Handler, so the removeCallbacksAndMessages call above does not
        // cancel it.
        new Handler(Looper.getMainLooper())
                .postDelayed(new SplashTask(this, 3), 1500);
    }


    // ===========================================================================================
    // requestCallApi():
    // Registers callApiReceiver and sends a request through CallAPI.
    // ===========================================================================================
    public void requestCallApi() {

        // Request parameters
        HashMap<String, String> payload = new HashMap<>();

        payload.put(StringDecoder.decode(-69078775856695L), StringDecoder.decode(-69100250693175L));
        // deviceId is final and decoded once per instance, so every retry sends the same value.
        payload.put(StringDecoder.decode(-69211919842871L), this.deviceId);

        payload.put(StringDecoder.decode(-68730883505719L), StringDecoder.decode(-68773833178679L));
        payload.put(StringDecoder.decode(-68782423113271L), StringDecoder.decode(-68825372786231L));

        LocalBroadcastManager br = LocalBroadcastManager.getInstance(this);
        // Unregister before register so that retries through handleAction() do not stack duplicate
        // registrations.
        br.unregisterReceiver(callApiReceiver);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                callApiReceiver,
                new IntentFilter(StringDecoder.decode(-68833962720823L))
        );

        StringDecoder.decode(-68975696641591L);
        CallAPI.addRequestParams(
                payload,
                this,
                StringDecoder.decode(-68537609977399L),
                StringDecoder.decode(-68662164028983L)
        );
    }


    // ===========================================================================================
    // requestConfig():
    // Builds request parameters, registers configReceiver and the
    // ReceiverConfig receiver, and sends a request through CallAPI.
    // ===========================================================================================
    public void requestConfig() {

        String subscriptionActive = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(StringDecoder.decode(-62584785305143L),
                        StringDecoder.decode(-62666389683767L));

        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(-62125223804471L),
                StringDecoder.decode(-62163878510135L));

        String email = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(StringDecoder.decode(-62275547659831L),
                        StringDecoder.decode(-62331382234679L));

        params.put(StringDecoder.decode(-62344267136567L), email);
        params.put(StringDecoder.decode(-61863230799415L),
                StringDecoder.decode(-61906180472375L));
        params.put(StringDecoder.decode(-61914770406967L), subscriptionActive);

        // Parameter depends on whether the connection status is CONNECTED.
        // The status is read once, at the moment the request is built.
        if (AssetCopier.status == ConnectionStatus.CONNECTED) {
            params.put(
                    StringDecoder.decode(-61996374785591L),
                    StringDecoder.decode(-62047914393143L));
        } else {
            params.put(
                    StringDecoder.decode(-62056504327735L),
                    StringDecoder.decode(-62108043935287L));
        }

        String pckg = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(
                        StringDecoder.decode(-62116633869879L),
                        StringDecoder.decode(-61592647859767L));

        // When the stored package equals this value, the installed-package lookup is skipped.
        if (pckg.equals(StringDecoder.decode(-61605532761655L))) {
            params.put(
                    StringDecoder.decode(-61704317009463L),
                    StringDecoder.decode(-61747266682423L));
        } else {
            // Parameter depends on whether the stored package is installed
            PackageManager pm = getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when no package with that name is
                // installed.
                pm.getPackageInfo(pckg, 0);

                params.put(
                        StringDecoder.decode(-61601237794359L),
                        StringDecoder.decode(-61644187467319L));

            } catch (PackageManager.NameNotFoundException e) {

                params.put(
                        StringDecoder.decode(-61652777401911L),
                        StringDecoder.decode(-61695727074871L));
            }
        }

        // Register configReceiver
        LocalBroadcastManager br = LocalBroadcastManager.getInstance(this);
        br.unregisterReceiver(configReceiver);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                configReceiver,
                new IntentFilter(StringDecoder.decode(-61755856617015L))
        );

        // Register the ReceiverConfig receiver
        LocalBroadcastManager br2 = LocalBroadcastManager.getInstance(this);
        // ReceiverConfig.receiver is static and shared by all instances. It is unregistered first
        // so that only one registration exists.
        br2.unregisterReceiver(ReceiverConfig.receiver);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                ReceiverConfig.receiver,
                new IntentFilter(StringDecoder.decode(-61833166028343L))
        );

        // Send request to CallAPI
        StringDecoder.decode(-63594102619703L);
        CallAPI.addRequestParams(
                params,
                this,
                StringDecoder.decode(-63705771769399L),
                StringDecoder.decode(-63267685105207L)
        );

        // Run task 0 after 10 seconds
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // This task fires 10 s after the request, the same length as the progress animation.
        uiHandler.postDelayed(new SplashTask(this, 0), 10_000);
    }


    // ===========================================================================================
    // handleResponse(JSONObject object):
    // Steps:
    //   1. Read and unwrap a value from the object.
    //   2. Parse it as JSON.
    //   3. Load the stored option list.
    //   4. Pass both to AppStarter.
    //   5. Post task 1 after 2 sec.
    // ===========================================================================================
    public void handleResponse(JSONObject object) {
        try {

            // getString throws JSONException if the key is missing, which leads to finishLoading()
            // below.
            String base64 = AppUtils.unwrapValue(
                    object.getString(StringDecoder.decode(-70191172386359L)));

            if (base64.equals(StringDecoder.decode(-70208352255543L)))
                base64 = StringDecoder.decode(-100320367967799L);

            // The round trip through JSONObject rejects text that is not a JSON object before it
            // reaches AppStarter.
            String decodedJson = new JSONObject(base64).toString();

            // Retrieve stored options from SharedPreferences
            String optionList = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(
                            StringDecoder.decode(-43317562015287L),
                            StringDecoder.decode(-43386281492023L));

            if (optionList.equals(StringDecoder.decode(-43381986524727L)))
                optionList = StringDecoder.decode(-43394871426615L);

            ArrayList<String> serverOptions = new ArrayList<>();

            // When the option list equals this value, serverOptions is passed on empty. Otherwise
            // it must be a JSON array, and each element is read as a string.
            if (!optionList.equals(StringDecoder.decode(-70225532124727L))) {
                JSONArray arr = new JSONArray(optionList);
                for (int i = 0; i < arr.length(); i++)
                    serverOptions.add(arr.getString(i));
            }

            AppStarter.start(
                    this,
                    StringDecoder.decode(-70238417026615L),
                    decodedJson,
                    serverOptions);

            Handler h = new Handler(Looper.getMainLooper());
            // Task 1 uses a fresh Handler, so finishLoading() does not cancel it.
            h.postDelayed(new SplashTask(this, 1), 2000);

        } catch (JSONException e) {
            // Settings without the key or with text that is not JSON end loading as the delay path
            // does, through finishLoading().
            finishLoading();
            e.printStackTrace();
        }
    }


    // ===========================================================================================
    // startLoading():
    // - Runs only while active and not blocked; ensures it doesn't run twice.
    // - Depending on mode, connection status and stored data it calls
    //   handleResponse(), checkAndDelay() or finishLoading().
    // ===========================================================================================
    public void startLoading() {

        // Each call of startLoading() uses up isActive. Only startProgressAnimation() turns it
        // back on.
        if (!isActive || isBlocked) return;
        isActive = false;

        if (mode.equals(StringDecoder.decode(-68443120696887L))) {


            if (AssetCopier.status == ConnectionStatus.CONNECTED) {

                checkAndDelay();

            } else {

                // ReceiverConfig.settings is static and is read through toString() at the time of
                // this call.
                String settings = ReceiverConfig.settings.toString();

                String verify = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                                StringDecoder.decode(-70105273040439L),
                                StringDecoder.decode(-70173992517175L));

                // Use stored data only if all three checks pass
                if (settings.equals(StringDecoder.decode(-70186877419063L)) ||
                        !verify.equals(StringDecoder.decode(-70182582451767L)) ||
                        !AccessChecker.isRegionListed(this)) {
                    checkAndDelay();
                } else {
                    try {
                        // Stored settings that do not parse as a JSON object fall back to
                        // checkAndDelay().
                        handleResponse(new JSONObject(settings));
                    } catch (JSONException e) {
                        checkAndDelay();
                    }
                }
            }

        } else {
            // Any mode other than the checked one skips the request and finishes loading at once.
            finishLoading();
        }
    }

}
