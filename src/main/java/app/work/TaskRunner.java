/*
 * Packs a payload object with an integer kind into one Runnable, so many unrelated deferred
 * actions can be posted to handlers, the UI thread or animation frames. run switches on kind and
 * casts payload to the type that branch expects. Several kinds chain runners: kind 7 posts kind 6
 * with itself as payload, kind 18 schedules kind 17 with itself after 3000 ms, and kind 23 reposts
 * itself each frame while an auto-scroll lasts. State is shared through the payloads and through
 * statics such as MainActivity.appState and ConsentManager.instance. Activity flags like
 * isReconnecting, isDialogShown and isConnecting guard against repeating work.
 */
package app.work;


import app.handlers.SplashTask;
import app.handlers.SplashReceiver;
import app.handlers.DialogClickListener;
import app.handlers.CountdownTask;
import app.handlers.ApiRequest;
import app.handlers.AppInfoProvider;
import app.handlers.LocationsUpdateTask;
import app.handlers.ActivityTask;
import app.handlers.VpnStatusReceiver;
import app.handlers.OptimizeClickListener;

import vpn.ads.AdManager;
import libversion.DataHolder;

import consent.ConsentInfo;

import callback.PendingCallback;
import connection.ConnectionHandler;
import connection.ApiConnection;
import connection.ConnectionManager;
import client.ApiClient;
import result.ConnectionStatus;
import workdata.CallbackHolder;
import tasks.CompletionSource;
import widget.AutoScroller;
import widget.ScrollAnimation;
import listview.DropDownList;
import drag.DragHelper;
import appset.AppSetIdStore;
import manager.ConsentManager;

import app.splash.SplashRef;
import strings.StringDecoder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.dialogs.DialogHolder;
import tasks.ConfigTask;
import config.TimestampCallback;
import app.tracking.ViewTracker;
import services.ProxyServiceState;
import app.model.ServerEntry;
import app.connect.ConnectDialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.work.Worker;

import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtabex.vpndrop.CallAPI;
import com.ixtabex.vpndrop.ConnectedActivity;
import com.ixtabex.vpndrop.Locations;
import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.Optimize;
import com.ixtabex.vpndrop.Splash;
import com.ixtabex.vpndrop.Terms;

import java.io.IOException;

public final class TaskRunner implements Runnable {
    /**
     * The object the selected action works on; its runtime type must match what the branch for
     * kind casts it to, or run fails with ClassCastException.
     */
    public final Object payload;
    /**
     * Values 0 to 28 select a matching case in run; any other value falls through to the default
     * branch.
     */
    public final int kind;

    public TaskRunner(ConnectionHandler handler, PendingCallback payload) {
        this.kind = 22;
        this.payload = payload;
    }

    /**
     * Nothing is checked here, so a kind paired with the wrong payload type only fails later, when
     * run casts it.
     */
    public TaskRunner(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // The kind chosen at construction selects which deferred action runs on the payload.
    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // doWork runs synchronously on whatever thread executes this runnable; its result
                // is reported through w.i, and any Throwable it throws, errors included, is
                // reported through w.j.
                Worker worker = (Worker) payload;
                try {
                    WorkResult result = worker.doWork();
                    worker.w.i(result);
                    return;
                } catch (Throwable error) {
                    worker.w.j(error);
                    return;
                }
            case 1:
                // Clicks the view held at u.y, then jumpDrawablesToCurrentState finishes its
                // drawable state transitions at once, so the programmatic click leaves no visible
                // pressed-state animation.
                View iconView = ((TextInputLayout) payload).u.y;
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 2:
                // The owner must be a ConnectedActivity; the connecting layout is shown and the
                // connected one removed from layout.
                CountdownTask countdownTask = (CountdownTask) payload;
                ((ConnectedActivity) countdownTask.owner).connectingLayout.setVisibility(View.VISIBLE);
                ((ConnectedActivity) countdownTask.owner).connectedLayout.setVisibility(View.GONE);
                return;
            case 3:
                ConnectedActivity connectedActivity = (ConnectedActivity) payload;
                // String.valueOf is needed because setText with a bare int would be taken as a
                // string resource ID rather than the count.
                connectedActivity.statusText.setText(String.valueOf(connectedActivity.remainingTaps));
                return;
            case 4:
                // The owner must be a Locations screen; its progress layout replaces the bottom
                // layout.
                CountdownTask connecting = (CountdownTask) payload;
                ((Locations) connecting.owner).progressLayout.setVisibility(View.VISIBLE);
                ((Locations) connecting.owner).bottomLayout.setVisibility(View.GONE);
                return;
            case 5:
                ((LocationsUpdateTask) payload).locations.finish();
                return;
            case 6:
                // The payload is the kind-7 runner that posted this one, so the ActivityTask sits
                // two levels down. Kind 7 clears isReconnecting just before posting, so only the
                // first run after that posts an ActivityTask of kind 8; later runs return until
                // the flag is cleared again.
                ActivityTask openConnectedActivity = (ActivityTask) ((TaskRunner) payload).payload;
                MainActivity mainActivity = openConnectedActivity.activity;
                if (!mainActivity.isReconnecting) {
                    mainActivity.isReconnecting = true;
                    mainActivity.runOnUiThread(new ActivityTask(openConnectedActivity.activity, 8));
                    return;
                }
                return;
            case 7:
                ActivityTask connectToServer = (ActivityTask) payload;
                MainActivity mainActivity2 = connectToServer.activity;
                // The power control is re-enabled and isReconnecting cleared before kind 6 is
                // posted with this runner as payload, so kind 6 finds the flag false and goes on.
                mainActivity2.powerIcon.setEnabled(true);
                mainActivity2.isReconnecting = false;
                mainActivity2.runOnUiThread(new TaskRunner(this, 6));
                // When the current entry has no config, the first server entry replaces it; with
                // an empty list, appState is left as it is.
                if (MainActivity.appState.config == null && !connectToServer.activity.serverConfigs.isEmpty()) {
                    MainActivity.appState = (ServerEntry) connectToServer.activity.serverConfigs.get(0);
                }
                connectToServer.activity.setConnectionState(2);
                // VpnService.prepare returns an Intent while the user has not yet granted VPN
                // permission; the outcome returns to the activity under request code 100. A null
                // Intent means permission is already held, so the delayed step below may run.
                Intent prepareIntent = VpnService.prepare(connectToServer.activity);
                if (prepareIntent != null) {
                    connectToServer.activity.startActivityForResult(prepareIntent, 100);
                } else {
                    try {
                        // ActivityTask kind 3 is posted on the main looper after 1000 ms only when
                        // both checks pass; any exception either check throws skips the post
                        // instead of propagating.
                        if (Terms.matchesReflectedValue(connectToServer.activity, connectToServer.activity.nativeTokenA, connectToServer.activity.nativeTokenB) && MainActivity.appState.mode.equals(StringDecoder.decode(-41471540791L))) {
                            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(connectToServer.activity, 3), 1000);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 8:
                MainActivity statusScreen = ((VpnStatusReceiver) payload).activity;
                statusScreen.openConnectedScreen();
                return;
            case 9:
                ActivityTask connectToServer2 = (ActivityTask) payload;
                // INVISIBLE rather than GONE keeps the loading layout's space, so surrounding
                // views do not shift, and the power control accepts another tap.
                connectToServer2.activity.loadingLayout.setVisibility(View.INVISIBLE);
                connectToServer2.activity.powerIcon.setEnabled(true);
                return;
            case 10:
                Optimize optimize = ((OptimizeClickListener) payload).optimize;
                optimize.checkNetwork();
                return;
            case 11:
                Optimize launcher = (Optimize) ((SplashRef) payload).target;
                // Nothing is sent once the screen is no longer active.
                if (launcher.isActive) {
                    RequestQueue queue = Volley.newRequestQueue(launcher);
                    // The first request goes to a fixed decoded address, with AppInfoProvider and
                    // DialogHolder(6) as its callbacks and ConnectDialog(6) as its retry policy,
                    // on a queue of its own.
                    StringRequest firstRequest = new ApiRequest(0, StringDecoder.decode(-12870538853943L), new AppInfoProvider(launcher), new DialogHolder(6), 1);
                    firstRequest.setRetryPolicy(new ConnectDialog(6));
                    queue.add(firstRequest);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(launcher);
                    // The second address is built by w1_2.f from a saved preference string (a
                    // decoded default when unset) and the current time in milliseconds; the same
                    // time string is stored in CallAPI.defaultValue and handed to
                    // TimestampCallback.
                    String savedValue = sharedPreferences.getString(StringDecoder.decode(-25806980349495L), StringDecoder.decode(-25321649045047L));
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    CallAPI.defaultValue = currentTime;
                    String processedUrl = w1_2.f(savedValue, currentTime);
                    RequestQueue secondQueue = Volley.newRequestQueue(launcher);
                    StringRequest secondRequest = new ApiRequest(0, processedUrl, new TimestampCallback(currentTime), new ViewTracker(5), 0);
                    secondRequest.setRetryPolicy(new DialogHolder(5));
                    // Clearing this queue's cache before adding the request keeps it from being
                    // answered by a cached entry.
                    secondQueue.getCache().clear();
                    secondQueue.add(secondRequest);
                    // The manager is created once and then reused by later runs, so the context of
                    // the first launcher seen is the one it was built with.
                    if (ConsentManager.instance == null) {
                        ConsentManager.instance = new ConsentManager(launcher);
                    }
                    ConsentManager startManager = ConsentManager.instance;
                    Zb zb = new Zb(launcher, startManager, 3, false);
                    ConsentInfo consentInfo = (ConsentInfo) startManager.consentInfo;
                    ViewTracker viewTracker = new ViewTracker(9);
                    ProxyServiceState proxyState = new ProxyServiceState(startManager, launcher, zb);
                    DataHolder dataHolder = new DataHolder(zb, 12);
                    consentInfo.requestUpdate(launcher, viewTracker, proxyState, dataHolder);
                    // canRequestAds is read right after requestUpdate returns, without waiting for
                    // its callbacks. Only when it is true is the flag saved, the splash step
                    // triggered and requesting cleared; otherwise requesting keeps its value.
                    if (consentInfo.canRequestAds()) {
                        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean(StringDecoder.decode(-4864719814199L), consentInfo.canRequestAds()).apply();
                        // isDialogShown keeps proceedToSplash from running more than once.
                        if (!launcher.isDialogShown) {
                            launcher.isDialogShown = true;
                            launcher.proceedToSplash();
                        }
                        startManager.requesting = false;
                        return;
                    }
                    return;
                }
                return;
            case 12:
                Optimize optimize2 = (Optimize) payload;
                // isConnecting is consumed first, so repeated runs do nothing until it is set
                // again.
                if (optimize2.isConnecting) {
                    optimize2.isConnecting = false;
                    // Not yet connected starts the VPN service, connected and still active goes on
                    // to the splash step, and connected but inactive does nothing.
                    if (!optimize2.isConnected) {
                        optimize2.startVpnService();
                        return;
                    } else if (optimize2.isActive) {
                        optimize2.proceedToSplash();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 13:
                Splash.openNextScreen(((SplashReceiver) payload).splash);
                return;
            case 14:
                SplashTask splashTask = (SplashTask) payload;
                // The last argument is the stored ad_req_sp_sec value, or an empty string when
                // none has been saved.
                AdManager.requestAd(splashTask.splash, StringDecoder.decode(-65836075548215L), StringDecoder.decode(-65844665482807L), PreferenceManager.getDefaultSharedPreferences(splashTask.splash).getString("ad_req_sp_sec", ""));
                return;
            case 15:
                Splash splash = ((DialogClickListener) payload).splash;
                splash.showStartupDialog();
                return;
            case 16:
                IOException timeout = new IOException("TIMEOUT");
                // The timeout is logged only when trySetError returns true; when it returns false,
                // nothing is logged.
                if (((CompletionSource) payload).trySetError(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 17:
                ((TextView) ((ConfigTask) ((TaskRunner) payload).payload).secondaryText).setVisibility(View.VISIBLE);
                return;
            case 18:
                ((TextView) ((ConfigTask) payload).primaryText).setVisibility(View.VISIBLE);
                // Kind 17 is scheduled with this runner as payload, so the secondary text appears
                // 3000 ms after the primary one.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 17), 3000);
                return;
            case 19:
                ((ApiConnection) payload).resume();
                return;
            case 20:
                ApiClient apiClient = ((ApiConnection) ((CallbackHolder) payload).target).client;
                // The reason passed to disconnect begins with the client's runtime class name.
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 21:
                ((ConnectionManager) payload).callbacks.deliver(new ConnectionStatus(4));
                return;
            case 22:
                throw null;
            case 23:
                AutoScroller autoScroller = (AutoScroller) payload;
                DropDownList targetView = autoScroller.target;
                ScrollAnimation animation = autoScroller.animation;
                // Nothing happens unless a scroll is in progress. Each frame that keeps scrolling
                // reposts this runner with postOnAnimation, so the loop ends only through a return
                // that does not repost, or through the exception below.
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        // A reset restarts the ramp: the start time becomes now, stopTime -1 means
                        // no stop is requested, and lastTime equals startTime so a delta can be
                        // computed on this same frame.
                        autoScroller.needsReset = false;
                        animation.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animation.stopTime = -1;
                        animation.lastTime = animation.startTime;
                        animation.stopValue = 0.5f;
                    }
                    // Scrolling stops once a requested stop has finished ramping down, meaning now
                    // is later than stopTime plus rampDownDuration, or once shouldScroll returns
                    // false; clearing animating ends the frame loop.
                    if (animation.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > animation.stopTime + animation.rampDownDuration || !autoScroller.shouldScroll()) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        // Action 3 is MotionEvent.ACTION_CANCEL; sending it once makes the list
                        // abandon the current touch sequence before it scrolls on its own. The
                        // event is recycled because obtain takes it from a shared pool.
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // lastTime is zero only if no start or reset has set it; no delta can then be
                    // computed, so the exception below is thrown.
                    if (animation.lastTime != 0) {
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = animation.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - animation.lastTime;
                        animation.lastTime = currentAnimationTimeMillis;
                        // -4v² + 4v peaks at 1 when v is 0.5 and falls to 0 at v = 0 or v = 1.
                        // Example: v = 0.5, 16 ms elapsed and targetVelocity 2 give 1 × 16 × 2 =
                        // 32 pixels; the int cast drops any fraction toward zero.
                        float delta = ((((-4.0f) * value) * value) + (value * 4.0f)) * ((float) elapsed) * animation.targetVelocity;
                        autoScroller.listView.scrollListBy((int) delta);
                        targetView.postOnAnimation(this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 24:
                ((DragHelper) payload).setState(0);
                return;
            case 25:
                AppSetIdStore appSetStore = (AppSetIdStore) payload;
                Context context = (Context) appSetStore.context;
                long expiresAt = -1;
                // A missing timestamp reads as -1, which leaves expiresAt at -1 and returns below
                // without clearing anything; otherwise it returns while now is at or before
                // expiresAt.
                long lastUsed = AppSetIdStore.getPrefs(context).getLong("app_set_id_last_used_time", -1);
                // The stored ID expires 390 days after it was last used.
                if (lastUsed != -1) {
                    // 390 days × 86,400,000 ms per day = 33,696,000,000 ms.
                    expiresAt = lastUsed + 33696000000L;
                }
                if (expiresAt == -1 || System.currentTimeMillis() <= expiresAt) {
                    return;
                }
                // Each removal is committed synchronously and logs its own error on failure. A
                // failed ID removal does not stop the attempt to clear the last-used time, which
                // is removed from the app_set_id_storage preferences file.
                if (!AppSetIdStore.getPrefs(context).edit().remove("app_set_id").commit()) {
                    String appPackage = String.valueOf(context.getPackageName());
                    Log.e("AppSet", appPackage.length() != 0 ? "Failed to clear app set ID generated for App ".concat(appPackage) : new String("Failed to clear app set ID generated for App "));
                }
                if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                    String appPackageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", appPackageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(appPackageName) : new String("Failed to clear app set ID last used time for App "));
                    return;
                }
                return;
            case 26:
                try {
                    // Only two framework failures are absorbed, each matched by its exact message:
                    // the IllegalStateException after onSaveInstanceState and the
                    // NullPointerException on the null getHandler call. Any other message,
                    // including a null one, is rethrown.
                    androidx.activity.k_2.d((androidx.activity.k_2) payload);
                    return;
                } catch (IllegalStateException stateError) {
                    if (!TextUtils.equals(stateError.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw stateError;
                    }
                    return;
                } catch (NullPointerException nullError) {
                    if (!TextUtils.equals(nullError.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw nullError;
                    }
                    return;
                }
            case 27:
                androidx.fragment.app.d transition = (androidx.fragment.app.d) payload;
                transition.a.endViewTransition(transition.b);
                transition.c.d();
                return;
            case 28:
                androidx.fragment.app.k_2 dialog = (androidx.fragment.app.k_2) payload;
                dialog.k0.onDismiss(dialog.s0);
                return;
            default:
                ((androidx.fragment.app.B_2) payload).w(true);
                return;
        }
    }
}
