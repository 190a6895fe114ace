/*
 * Runs the main VPN screen. It loads the server list from preferences or through a request, turns
 * it into ServerEntry objects, and drives the power button, ring and timer views through a
 * connection state of 0 (disconnected), 1 (connected) or 2 (connecting). A connect starts in
 * checkSessionAndConnect, which either reloads the list when the stored session time has expired,
 * or sets isConnectPending and registers connectReceiver. saveServerAndConnect stores the chosen
 * appState, and scheduleConnect then posts the delayed connect step; handleConnected and
 * openConnectedScreen finish by starting ConnectedActivity. Ad requests through AdManager can
 * delay or replace several of these steps, and each activity instance shares the static appState
 * and lastBackPressTime.
 */
package com.ixtabex.vpndrop;

import android.view.WindowManager;
import android.content.Context;
import tasks.ConfigTask;

import androidx.core.view.ViewCompat;

import app.handlers.ActivityTask;
import app.handlers.BaseActivity;
import app.handlers.DialogDismissListener;
import app.handlers.MainButtonListener;
import app.handlers.PrefsHelper;
import app.handlers.ReceiverConfig;
import app.handlers.VpnStatusReceiver;

import app.model.ServerEntry;

import strings.StringDecoder;

import app.launch.AppStarter;

import app.helpers.DialogHelper;

import app.dialogs.DialogHolder;

import app.state.AppState;

import app.messaging.InsetsListener;

import app.vpn.AppUtils;

import vpn.ads.AdManager;

import compat.ReceiverCompat;

import androidx.activity.EdgeToEdge;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.connect.ConnectDialog;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Static, so the two-second double-back window in onBackPressed is kept across instances of
     * the activity within one process.
     */
    public static long lastBackPressTime;
    /**
     * The selected server, shared statically. saveServerAndConnect copies its fields into
     * preferences, and openConnectedScreen passes config, displayName and iconName to
     * ConnectedActivity.
     */
    public static ServerEntry appState = new ServerEntry();
    public String appKey = StringDecoder.decode(-14257813290551L);
    public LinearLayout loadingLayout;
    public LinearLayout mainButtonLayout;
    public ImageView animIcon;
    public ImageView powerIcon;
    public TextView timerText;
    public ImageView connectedIcon;
    public TextView statusText;
    public Boolean isReconnecting = false;
    /**
     * scheduleConnect only checks that this is non-null before it clicks the dialog's static close
     * button.
     */
    public ConnectDialog adHelper = new ConnectDialog(10);
    public Boolean isRetrying = false;
    /**
     * Starts at 12000. onCreate replaces it with the stored preference unless that equals the
     * decoded default marker, and Integer.valueOf throws NumberFormatException on a non-numeric
     * stored value.
     */
    public Integer waitTimeMillis = 12000;
    public Boolean isAdShown = false;
    /**
     * Set true in onStop and false in onStart. scheduleConnect reads it to close the connect
     * dialog instead of requesting an ad.
     */
    public Boolean isStopped = false;
    /**
     * parseServerJson appends each parsed list here with addAll, and nothing in this class clears
     * it, so every parse adds its entries again.
     */
    public final ArrayList allServers = new ArrayList();
    /**
     * Replaced as a whole by each parseServerJson call, then possibly reordered in place by the
     * shuffle step.
     */
    public ArrayList serverConfigs = new ArrayList();
    /**
     * Handed to Locations in a Bundle when the location bar is tapped. Nothing in the app fills
     * it, so it goes out empty.
     */
    public ArrayList locationList = new ArrayList();

    {
        // decoded during construction, the value is not kept
        StringDecoder.decode(-14253518323255L);
    }

    /**
     * Both tokens come from native methods during construction, so the native library has to be
     * loaded before the activity is created, or the call throws UnsatisfiedLinkError.
     */
    public final String nativeTokenA = M574();
    public final String nativeTokenB = Z420();
    /**
     * Holds 0, 1 or 2 and is written only by setConnectionState. onStop tears down state 2, and
     * resetConnectionState posts a ConfigTask when it finds state 1.
     */
    public Integer connectionState = 0;
    /**
     * Each kind of delayed step has its own handler, so removeCallbacksAndMessages(null) on one
     * cancels only that kind. connectHandler holds the configured-delay connect step, retryHandler
     * the 1.5 s step after an ad, and timeoutHandler the 15 s server-list timeout.
     */
    public final Handler connectHandler = new Handler(Looper.getMainLooper());
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public String fallbackLabel = StringDecoder.decode(-14266403225143L);
    public final String fallbackUrl = StringDecoder.decode(-13759597084215L);
    /**
     * Set by checkSessionAndConnect, consumed once by scheduleConnect and cleared again by
     * setConnectionState(0).
     */
    public Boolean isConnectPending = false;
    /**
     * Set by disconnect. openConnectedScreen starts ConnectedActivity only while this is true, and
     * clears it when it does.
     */
    public Boolean isDisconnectPending = false;
    public Boolean isPaused = false;
    /**
     * Created in onCreate with kind 2 and registered with the platform, not with
     * LocalBroadcastManager, in checkSessionAndConnect. It stays null until onCreate runs.
     */
    public VpnStatusReceiver connectReceiver;
    /**
     * The three final receivers go through LocalBroadcastManager: statusReceiver and
     * connectionReceiver are registered in onCreate, and serverReceiver in loadServerList.
     */
    public final VpnStatusReceiver statusReceiver = new VpnStatusReceiver(this, 3);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onServerListFailed, in the splash mode where a failed load is not reported to
     * the user.
     */
    public Boolean isLoadingSkipped = false;
    public final VpnStatusReceiver serverReceiver = new VpnStatusReceiver(this, 0);
    public final VpnStatusReceiver connectionReceiver = new VpnStatusReceiver(this, 1);
    /**
     * Its pending callbacks are cleared when the connected screen opens and when onStop tears down
     * a connecting state.
     */
    public Handler autoReconnectHandler = new Handler(Looper.getMainLooper());


    /**
     * Each putString uses its own editor and apply(), so the values reach memory at once and disk
     * later. profile and config are each written under two keys. The timestamp goes to a separate
     * private preferences file. The ConfigTask is delayed 1 s, so it runs after scheduleConnect
     * below, which does anything only when isConnectPending is set.
     */
    public static void saveServerAndConnect(MainActivity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-651356896823L), appState.profile).apply();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-724371340855L), appState.profile).apply();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-771615981111L), appState.config).apply();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-810270686775L), appState.config).apply();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-316349447735L), appState.iconName).apply();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-385068924471L), appState.displayName).apply();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = activity.getSharedPreferences(StringDecoder.decode(-40796416212535L), Context.MODE_PRIVATE).edit();
        edit.putLong(StringDecoder.decode(-40826480983607L), currentTimeMillis);
        edit.apply();
        new Handler(Looper.getMainLooper()).postDelayed(new ConfigTask(activity, appState.config, StringDecoder.decode(-470968270391L), 7, false), 1000);
        activity.scheduleConnect();
    }

    /**
     * When the stored preference is "1" and AdManager.requestAd returns true, the finish is left
     * to ActivityTask 7 after 500 ms. If the request returns false, or the preference is off, the
     * dialog is dismissed and the state is set to 1 before openConnectedScreen. That order
     * matters: if AppState.cancelled is set, openConnectedScreen resets from state 1, and that
     * reset posts the ConfigTask.
     */
    public static void handleConnected(MainActivity activity) {
        Integer connectedState = 1;
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("cad_show_afterconnectedmain", "").equals("1")) {
            if (!AdManager.requestAd(activity, StringDecoder.decode(-1969911856695L), StringDecoder.decode(-1978501791287L), StringDecoder.decode(-2055811202615L))) {
                ConnectDialog.dismiss();
                activity.setConnectionState(connectedState);
                activity.openConnectedScreen();
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(activity, 7), 500);
            return;
        }
        ConnectDialog.dismiss();
        activity.setConnectionState(connectedState);
        activity.openConnectedScreen();
    }

    /**
     * In the splash mode that matches the decoded value, the loading view is hidden with no
     * dialog. In every other mode a ConnectDialog with a message is shown, and its static
     * actionButton is relabelled after show and bound to DialogDismissListener(3).
     */
    public static void onServerListFailed(MainActivity activity) {
        if (Splash.mode.equals(StringDecoder.decode(-2523962637879L))) {
            activity.isLoadingSkipped = true;
            activity.loadingLayout.setVisibility(View.GONE);
            return;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        ConnectDialog.show(activity, StringDecoder.decode(-2536847539767L), StringDecoder.decode(-2592682114615L));
        ConnectDialog.actionButton.setText(StringDecoder.decode(-2219019959863L));
        ConnectDialog.actionButton.setOnClickListener(new DialogDismissListener(3));
    }

    /**
     * Ends a server-list load, when the reply has been handled or the 15 s timeout has passed.
     * A stored server list is parsed as in onCreate and the loading view hidden. Without one,
     * onServerListFailed decides from the splash mode whether to tell the user.
     */
    public static void handleSplashState(MainActivity activity) {
        // The reply and the timeout both end the same load, so whichever comes first cancels the
        // other.
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        // The default value and the compared marker come from StringDecoder. Equality means
        // nothing usable is stored.
        String servers = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringDecoder.decode(-13579208457783L), StringDecoder.decode(-13609273228855L));
        if (servers.equals(StringDecoder.decode(-13622158130743L))) {
            onServerListFailed(activity);
            return;
        }
        // A JSONException is printed and swallowed, so the loading view below is hidden even when
        // the stored list cannot be parsed.
        try {
            activity.parseServerJson(servers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The connect step that scheduleConnect posts. While an interstitial is on screen it waits:
     * the ad's close broadcast posts ActivityTask 14, which calls this again. Otherwise the
     * connection is completed through handleConnected.
     */
    public static void showInterstitialOrConnect(MainActivity activity) {
        if (AdManager.isShowing) {
            return;
        }
        handleConnected(activity);
    }

    /**
     * isConnectPending is cleared first, so one checkSessionAndConnect leads to at most one
     * scheduled step. With a stored delay of "3000" and a failed ad request, ActivityTask 5 runs 3
     * s later on connectHandler. A successful request posts ActivityTask 6 after 1500 ms on
     * retryHandler instead, and onStop in state 2 cancels either one.
     */
    public final void scheduleConnect() {
        if (this.isConnectPending.booleanValue()) {
            this.isConnectPending = false;
            if (!this.isStopped.booleanValue()) {
                // Integer.valueOf throws NumberFormatException if the stored delay is not a whole
                // number.
                Integer valueOf = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-110191017527L), StringDecoder.decode(-213270232631L)));
                if (!AdManager.requestAd(this, StringDecoder.decode(-239040036407L), StringDecoder.decode(-247629970999L), PreferenceManager.getDefaultSharedPreferences(this).getString("ad_req_connecting", ""))) {
                    this.connectHandler.postDelayed(new ActivityTask(this, 5), (long) valueOf.intValue());
                } else {
                    this.retryHandler.postDelayed(new ActivityTask(this, 6), 1500);
                }
            } else {
                // When the activity is stopped, the connect is dropped by clicking the dialog's
                // close button, and any exception from that is ignored.
                try {
                    if (adHelper != null) {
                        ConnectDialog.closeButton.callOnClick();
                    }
                } catch (Exception unused) {
                }
            }
            // Runs in both branches whenever a pending connect was consumed, so the dialog cannot
            // be closed by hand once the step is scheduled or dropped.
            ConnectDialog.closeButton.setEnabled(false);
        }
    }

    /**
     * Ad state is reset first in every case. A cancelled session is torn down. Otherwise the
     * screen opens only when disconnect set isDisconnectPending, and the flag is cleared so it
     * opens once per disconnect.
     */
    public final void openConnectedScreen() {
        AdManager.resetAdState();
        if (AppState.cancelled) {
            ConnectDialog.dismiss();
            resetConnectionState();
        } else if (this.isDisconnectPending.booleanValue()) {
            this.isDisconnectPending = false;
            if (this.autoReconnectHandler != null) {
                this.autoReconnectHandler.removeCallbacksAndMessages(null);
            }
            int i = 0;
            // getIdentifier returns 0 for an unknown name instead of throwing, so the fallback
            // lookup runs only when the call itself throws, for example when iconName is null.
            try {
                i = getResources().getIdentifier(appState.iconName.replace(StringDecoder.decode(-2064401137207L), StringDecoder.decode(-2072991071799L)), StringDecoder.decode(-2085875973687L), getPackageName());
            } catch (Exception unused) {
                i = getResources().getIdentifier(StringDecoder.decode(-2115940744759L), StringDecoder.decode(-2158890417719L), getPackageName());
            }
            connectedIcon.setImageResource(i);
            statusText.setText(appState.displayName);
            // ConnectedActivity receives the same three appState values that saveServerAndConnect
            // stored.
            Intent intent = new Intent(this, ConnectedActivity.class);
            intent.putExtra(StringDecoder.decode(-1656379244087L), appState.config);
            intent.putExtra(StringDecoder.decode(-1660674211383L), appState.displayName);
            intent.putExtra(StringDecoder.decode(-1716508786231L), appState.iconName);
            startActivity(intent);
        }
    }

    /**
     * A nonzero stored int sets AppUtils.defaultFlag before the load. The loading view stays up
     * until handleSplashState clears timeoutHandler, or until the 15 s ActivityTask 0 on that
     * handler fires.
     */
    public final void loadServerList() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt(StringDecoder.decode(-14833338908215L), 0) != 0) {
            AppUtils.defaultFlag = true;
        }

        this.loadingLayout.setVisibility(View.VISIBLE);
        this.timeoutHandler.postDelayed(new ActivityTask(this, 0), 15000);

        // Resets to state 0 before the request, so the reload never runs beside a live connect
        // state.
        resetConnectionState();

        HashMap map = new HashMap();
        map.put(StringDecoder.decode(-14335122701879L), StringDecoder.decode(-14356597538359L));
        map.put(StringDecoder.decode(-14536986164791L), PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-14468266688055L), StringDecoder.decode(-14541281132087L)));
        map.put(StringDecoder.decode(-3060833549879L), StringDecoder.decode(-3103783222839L));
        map.put(StringDecoder.decode(-3112373157431L), StringDecoder.decode(-3163912764983L));
        // Unregistering before registering keeps repeated loads from adding a second registration
        // of the same receiver. ReceiverConfig.receiver is a static receiver and gets the same
        // treatment.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.serverReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.serverReceiver, new IntentFilter(StringDecoder.decode(-3172502699575L)));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ReceiverConfig.receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(ReceiverConfig.receiver, new IntentFilter(StringDecoder.decode(-3249812110903L)));

        StringDecoder.decode(-2811725446711L);
        String url = StringDecoder.decode(-2923394596407L);
        String method = StringDecoder.decode(-2485307932215L);

        // The parameter map, URL and method are all passed to CallAPI.addRequestParams, with this
        // activity as context.
        CallAPI.addRequestParams(map, this, url, method);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Code 100 with OK marks the flag and continues the connect flow, and
        // code 200 without OK shows a toast.
        if (i == 100) {
            if (i2 == RESULT_OK) {
                PrefsHelper.markFlagSet();
                checkSessionAndConnect();
            }
        } else if (i == 200 && i2 != RESULT_OK) {
            Toast.makeText(this, StringDecoder.decode(-13411704733239L), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // With a first press at 10000 ms the toast shows and the time is stored. A press at 11500
        // passes 12000 > 11500 and calls finishAffinity. A press at 12500 fails the test, shows
        // the toast again and restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finishAffinity();
        } else {
            Toast.makeText(this, StringDecoder.decode(-13755302116919L), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Edge-to-edge drawing is enabled before setContentView, and the insets listener on the
        // root view receives the window insets that follow.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root), new InsetsListener(19));
        PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-13841201462839L), StringDecoder.decode(-13875561201207L));
        PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-13888446103095L), StringDecoder.decode(-13957165579831L));
        String waitTime = PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-13952870612535L), StringDecoder.decode(-13489014144567L));
        if (!waitTime.equals(StringDecoder.decode(-13501899046455L))) {
            this.waitTimeMillis = Integer.valueOf(waitTime);
        }
        PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-13497604079159L), StringDecoder.decode(-13566323555895L));
        this.loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        ((ImageView) findViewById(R.id.menu_button)).setOnClickListener(new MainButtonListener(this, 3));
        ((TextView) findViewById(R.id.main_title)).setTypeface(AppUtils.loadAccentFont(this));
        this.mainButtonLayout = (LinearLayout) findViewById(R.id.location_selector);
        // setCornerRadii takes an x and a y radius for each of the four corners, so eight values
        // of 72 px round every corner equally.
        GradientDrawable gradientDrawable = new GradientDrawable();
        float radius = 72f;
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawable.setColor(getResources().getColor(R.color.selector_bg));
        this.mainButtonLayout.setBackground(gradientDrawable);
        this.mainButtonLayout.setOnClickListener(new MainButtonListener(this, 4));
        this.animIcon = findViewById(R.id.power_ring);
        ImageView findViewById = findViewById(R.id.power_button);
        this.powerIcon = findViewById;
        findViewById.setOnClickListener(new MainButtonListener(this, 5));
        TextView textView = (TextView) findViewById(R.id.status_label);
        this.timerText = textView;
        textView.setTypeface(AppUtils.loadAccentFont(this));
        this.connectedIcon = (ImageView) findViewById(R.id.main_flag);
        this.statusText = (TextView) findViewById(R.id.server_name);
        this.statusText.setText(StringDecoder.decode(-1428745977399L));
        this.statusText.setTypeface(AppUtils.loadAccentFont(this));
        findViewById(R.id.main_footer);
        // Same stored-list check as handleSplashState. A stored list is parsed at once with no
        // request, and only a missing list starts loadServerList. The receivers are registered
        // after this step.
        String servers = PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-13579208457783L), StringDecoder.decode(-13609273228855L));
        if (!servers.equals(StringDecoder.decode(-13622158130743L))) {
            try {
                StringDecoder.decode(-13617863163447L);
                parseServerJson(servers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadServerList();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.connectionReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.connectionReceiver, new IntentFilter(StringDecoder.decode(-13626453098039L)));
        // Created here, before any checkSessionAndConnect can register it, and unregistered in
        // onDestroy.
        this.connectReceiver = new VpnStatusReceiver(this, 2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.statusReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.statusReceiver, new IntentFilter(StringDecoder.decode(-13699467542071L)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The loading view is shown on every start, then hidden at once unless an ad request
        // succeeds. In that case ActivityTask 9 is posted after 1.8 s. INVISIBLE hides it but
        // keeps its layout space.
        this.loadingLayout.setVisibility(View.VISIBLE);
        Boolean bool = true;
        this.isStopped = false;
        // an ad is being shown: keep the loading layout visible for a while
        if (!AdManager.isShowing && DialogHelper.isEnabled(this) && AdManager.requestAd(this, StringDecoder.decode(-13342985256503L), StringDecoder.decode(-13351575191095L), StringDecoder.decode(-13364460092983L))) {
            bool = false;
        }
        if (!bool.booleanValue()) {
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, 9), 1800);
        } else {
            this.loadingLayout.setVisibility(View.INVISIBLE);
        }
        PreferenceManager.getDefaultSharedPreferences(this).getLong(StringDecoder.decode(-13360165125687L), 0);
        // Appdelegate.isForeground is consumed once: it is cleared, the power button is disabled,
        // and ActivityTask 10 runs 600 ms later.
        if (Appdelegate.isForeground) {
            Appdelegate.isForeground = false;
            this.powerIcon.setEnabled(false);
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask( this, 10), 600);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.isStopped = true;
        // Only a connect in progress (state 2) is cancelled. Its pending steps on all three
        // handlers are removed, the dialog is dismissed and the state is reset. States 0 and 1 are
        // left as they are.
        int intValue = this.connectionState.intValue();
        if (intValue == 2) {
            this.retryHandler.removeCallbacksAndMessages(null);
            this.connectHandler.removeCallbacksAndMessages(null);
            this.autoReconnectHandler.removeCallbacksAndMessages(null);
            ConnectDialog.dismiss();
            resetConnectionState();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receivers hold this activity, so they go with it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.serverReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.connectionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.statusReceiver);
        // Platform unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. connectReceiver is registered only after checkSessionAndConnect has run, so
        // that exception is ignored.
        try {
            unregisterReceiver(this.connectReceiver);
        } catch (Exception exception) {}
    }

    /**
     * The number is stored first, so a value other than 0, 1 or 2 is kept without changing any
     * view.
     */
    public final void setConnectionState(Integer num) {
        this.connectionState = num;
        // State 0 clears the pending connect, stops and hides the ring and shows the idle
        // drawables. It also cancels all of this app's notifications through the
        // NotificationManager service looked up by name.
        if (num.intValue() == 0) {
            this.isConnectPending = false;
            this.animIcon.setVisibility(View.INVISIBLE);
            this.animIcon.clearAnimation();
            this.animIcon.setImageDrawable(getResources().getDrawable(R.drawable.ring_idle));
            this.powerIcon.setImageDrawable(getResources().getDrawable(R.drawable.power_disconnected));
            this.timerText.setText(StringDecoder.decode(-831745523255L));
            ((NotificationManager) getApplicationContext().getSystemService(StringDecoder.decode(-921939836471L))).cancelAll();
        } else if (num.intValue() == 1) {
            // Clears the Appdelegate.flag that checkSessionAndConnect sets when a connect starts.
            Appdelegate.flag = false;
            this.animIcon.setVisibility(View.INVISIBLE);
            this.animIcon.clearAnimation();
            this.animIcon.setImageDrawable(getResources().getDrawable(R.drawable.ring_active));
            this.powerIcon.setImageDrawable(getResources().getDrawable(R.drawable.power_connected));
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            defaultSharedPreferences.getString(StringDecoder.decode(-986364345911L), StringDecoder.decode(-1025019051575L));
            // The timer label is AppUtils.mapLabel applied to one stored string, followed by a
            // second stored string.
            String string = defaultSharedPreferences.getString(StringDecoder.decode(-1037903953463L), StringDecoder.decode(-556867616311L));
            String string2 = defaultSharedPreferences.getString(StringDecoder.decode(-552572649015L), StringDecoder.decode(-638471994935L));
            this.timerText.setText(AppUtils.mapLabel(string) + string2);
        } else if (num.intValue() == 2) {
            // State 2 shows the connecting drawables and hands the rest of the update to
            // ActivityTask 2 on the UI thread.
            this.powerIcon.setImageDrawable(getResources().getDrawable(R.drawable.power_connecting));
            this.animIcon.setImageDrawable(getResources().getDrawable(R.drawable.ring_active));
            runOnUiThread(new ActivityTask(this, 2));
        }
    }

    public final void checkSessionAndConnect() {
        // Times are compared in seconds. With a stored time of 1000, a stored threshold of "600"
        // and now at 1700, 1000 < 1100 holds and the list is reloaded instead of connecting. With
        // the default stored time of 0, a reload happens whenever now is later than the threshold.
        // A non-numeric threshold makes Long.valueOf throw NumberFormatException.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        if (Long.valueOf(String.valueOf(PreferenceManager.getDefaultSharedPreferences(Appdelegate.appContext).getLong(StringDecoder.decode(-103047672200759L), 0L))).longValue() < currentTimeMillis - Long.valueOf(PreferenceManager.getDefaultSharedPreferences(Appdelegate.appContext).getString(StringDecoder.decode(-102927413116471L), StringDecoder.decode(-103034787298871L))).longValue()) {
            loadServerList();
        } else if (!isFinishing()) {
            this.powerIcon.setEnabled(false);
            Appdelegate.flag = true;
            this.isConnectPending = true;
            // Unregistering first keeps a second connect from registering it twice. The exception
            // thrown when it is not registered is ignored.
            try {
                unregisterReceiver(this.connectReceiver);
            } catch (Exception exception) {}
            // From API 33 the receiver is registered through ReceiverCompat. Older versions use
            // the platform call directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiver(this, this.connectReceiver, new IntentFilter(StringDecoder.decode(-2240494796343L)));
            } else {
                registerReceiver(this.connectReceiver, new IntentFilter(StringDecoder.decode(-2356458913335L)));
            }
            // ActivityTask 1 continues the connect on the UI thread after the power button has
            // been disabled and the pending flag set.
            runOnUiThread(new ActivityTask( this, 1));
        }
    }

    /**
     * The old state is read before setConnectionState(0) overwrites it, because only a reset from
     * state 1 posts the ConfigTask 1 s later. The session timestamp in the private file is set to
     * 0, and any dialog held by DialogHolder is dismissed.
     */
    public final void resetConnectionState() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(StringDecoder.decode(-4138870341175L), StringDecoder.decode(-4194704916023L)).apply();
        int intValue = this.connectionState.intValue();
        if (intValue == 1) {
            new Handler(Looper.getMainLooper()).postDelayed(new ConfigTask( this, appState.config, StringDecoder.decode(-4216179752503L), 7, false), 1000);
        }
        setConnectionState(0);
        AppStarter.reset(this);
        SharedPreferences.Editor edit = getSharedPreferences(StringDecoder.decode(-41517970718263L), Context.MODE_PRIVATE).edit();
        edit.putLong(StringDecoder.decode(-41548035489335L), 0);
        edit.apply();
        Dialog dialog = DialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The order matters: ad state and Appdelegate.appHelper are cleared and the state is reset
     * before isDisconnectPending is set. The connected screen can then open only on the connect
     * that this call starts.
     */
    public final void disconnect() {
        AdManager.resetAdState();
        CountDownTimer countDownTimer = Appdelegate.appHelper;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetConnectionState();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(StringDecoder.decode(-15022317469239L), StringDecoder.decode(-15099626880567L)).apply();
        this.isDisconnectPending = true;
        this.isReconnecting = this.isRetrying = false;
        // resetConnectionState has just set state 0, so the dialog below is reached only if
        // connectionState is nonzero again at this point.
        if (this.allServers != null && this.connectionState.intValue() == 0) {
            checkSessionAndConnect();
            return;
        }
        // show and actionButton are static on ConnectDialog. The ConnectDialog(9) instance is used
        // only by the button's MainButtonListener.
        ConnectDialog connectDialog = new ConnectDialog(9);
        ConnectDialog.show(this, StringDecoder.decode(-1750868524599L), StringDecoder.decode(-1802408132151L));
        ConnectDialog.actionButton.setText(StringDecoder.decode(-1390091271735L));
        ConnectDialog.actionButton.setOnClickListener(new MainButtonListener( this, connectDialog, 2));
    }

    /**
     * The top level must hold the update object and the server array. If either is missing,
     * getJSONObject or getJSONArray throws JSONException to the caller before serverConfigs
     * changes.
     */
    public final void parseServerJson(String json) throws JSONException {
        PackageInfo packageInfo;
        PackageInfo packageInfo2;
        JSONObject jSONObject = new JSONObject(json);
        JSONObject updateInfo = jSONObject.getJSONObject(StringDecoder.decode(-479558204983L));
        JSONArray jSONArray = jSONObject.getJSONArray(StringDecoder.decode(-492443106871L));
        ArrayList arrayList = new ArrayList();

        // A missing or mistyped field skips only that entry. The reads whose values are dropped
        // still throw, so those keys are also required for an entry to be kept.
        for (int i = 0; i < jSONArray.length(); i++) {
            ServerEntry entry = new ServerEntry();
            try {
                entry.iconName = jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103124981612087L));
                entry.displayName = jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103159341350455L));
                jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103210880958007L));
                entry.config = jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103258125598263L));
                jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103262420565559L));
                entry.mode = jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103301075271223L));
                entry.profile = jSONArray.getJSONObject(i).getString(StringDecoder.decode(-103318255140407L));
                arrayList.add(entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.serverConfigs = arrayList;

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // The same replacement is applied to the installed versionName and the remote value before
        // both are parsed as ints. Integer.parseInt throws NumberFormatException if either result
        // is not a whole number.
        String replace = packageInfo.versionName.replace(StringDecoder.decode(-89037488881207L), StringDecoder.decode(-89046078815799L));
        String replace2 = updateInfo.getString(StringDecoder.decode(-89058963717687L)).replace(StringDecoder.decode(-88569337445943L), StringDecoder.decode(-88577927380535L));
        // When both numbers come out as 40, this check passes on equality and shows the prompt
        // with true. The second check needs a strictly lower local number and a matching remote
        // flag before it shows the prompt with false.
        if (Integer.parseInt(replace) <= Integer.parseInt(replace2)) {
            AppUtils.showPromptDialog(updateInfo.getString(StringDecoder.decode(-88573632413239L)), updateInfo.getString(StringDecoder.decode(-88599402217015L)), updateInfo.getString(StringDecoder.decode(-88650941824567L)), true, this);
        }

        try {
            packageInfo2 = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo2 = null;
        }
        String replace3 = packageInfo2.versionName.replace(StringDecoder.decode(-91532864880183L), StringDecoder.decode(-88792675745335L));
        String replace4 = updateInfo.getString(StringDecoder.decode(-88788380778039L)).replace(StringDecoder.decode(-88822740516407L), StringDecoder.decode(-88831330450999L));
        if (Integer.parseInt(replace3) < Integer.parseInt(replace4) && updateInfo.getString(StringDecoder.decode(-88844215352887L)).equals(StringDecoder.decode(-88912934829623L))) {
            AppUtils.showPromptDialog(updateInfo.getString(StringDecoder.decode(-88921524764215L)), updateInfo.getString(StringDecoder.decode(-88947294567991L)), updateInfo.getString(StringDecoder.decode(-88998834175543L)), false, this);
        }

        // shuffle the first four servers, or the whole list when it is short
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt(StringDecoder.decode(-539687747127L), 0) > 0 && this.serverConfigs.size() > 0) {
            // servers is the same list object as serverConfigs, so it is reordered in place, and
            // the assignment at the end keeps the same reference.
            ArrayList servers = this.serverConfigs;
            if (servers.size() > 4) {
                ArrayList firstFour = new ArrayList();
                firstFour.add(servers.get(0));
                firstFour.add(servers.get(1));
                firstFour.add(servers.get(2));
                firstFour.add(servers.get(3));
                Collections.shuffle(firstFour);
                // With [A,B,C,D,E,F] and a shuffled prefix [C,A,D,B], four removals leave [E,F].
                // Inserting each element at index 0 gives [B,D,A,C,E,F], the shuffled prefix
                // reversed, which is still a random order. Entries after the fourth keep their
                // order.
                for (int i2 = 0; i2 < firstFour.size(); i2++) {
                    servers.remove(0);
                }
                for (int i3 = 0; i3 < firstFour.size(); i3++) {
                    servers.add(0, firstFour.get(i3));
                }
            } else {
                Collections.shuffle(servers);
            }
            this.serverConfigs = servers;
        }

        // Added after the optional shuffle, so allServers receives the entries in the order
        // serverConfigs ends with.
        this.allServers.addAll(this.serverConfigs);
    }

    /**
     * Implemented in native code and called from the field initialisers of nativeTokenA and
     * nativeTokenB.
     */
    public native String M574();

    public native String Z420();

}
