/*
 * Routes broadcasts for many unrelated registrations through one receiver class. The kind fixed at
 * construction picks a branch of onReceive, and that branch casts target to the type it expects.
 * The branches forward to a messaging host, an intent dispatcher, a locations screen, two proxy
 * services, measurement consent settings, a receiver registry, a presence tracker and several
 * library objects. Kind 0 manages itself: registerConnectivityReceiver adds it for connectivity
 * changes, and its first delivery while the device is connected calls FirebaseMessaging.b,
 * unregisters it and drops its target.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.internal.ads.Is;
import com.google.android.gms.internal.ads.Ns;
import com.google.android.gms.internal.ads.R5;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.mF;
import com.google.android.gms.internal.ads.mv;
import com.google.android.gms.internal.ads.nE;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qF;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixtabex.vpndrop.Locations;
import com.ixtabex.vpndrop.MainActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks.BroadcastCallback;
import app.commands.ServiceCommand;
import app.core.ProxyServiceState;
import app.handlers.LocationsUpdateTask;
import app.handlers.ViewUpdateTask;
import app.intents.IntentDispatcher;
import app.model.ServerEntry;
import app.presence.UserPresenceTracker;
import strings.StringDecoder;

import dev.dev7.lib.v2ray.services.DropVPNService;
import dev.dev7.lib.v2ray.services.V2rayProxyService;

import app.measurement.bridge.AppContext;
import app.measurement.bridge.ConsentSettings;
import app.measurement.bridge.MeasurementFlags;
import app.measurement.bridge.MeasurementLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The target must match the type its kind's branch casts to, or onReceive throws
 * ClassCastException. Only kinds 3 and 4 catch exceptions.
 */
public final class MultiActionReceiver extends BroadcastReceiver {
    // Selects which kind of broadcast handling this receiver performs.
    public final int kind;
    // The object the handled broadcast is forwarded to.
    public Object target;

    /**
     * This leaves target null. It must be assigned before registerConnectivityReceiver runs,
     * because that method dereferences the host's firebaseMessaging field.
     */
    public MultiActionReceiver() {
        this.kind = 0;
    }

    public void registerConnectivityReceiver() {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the "FirebaseMessaging" tag.
        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) ((MessagingHost) this.target).firebaseMessaging;
        firebaseMessaging.b.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ProxyServiceState proxyServiceState;
        int kind = this.kind;
        // This is the fallback code for branch 7. It stays 8 when a connected network has a type
        // the mapping does not list, for example type 7.
        int networkType = 8;
        // This is the loop cursor for branch 11's snapshot of matching receivers.
        int index = 0;
        switch (kind) {
            case 0:
                MessagingHost messagingHost = (MessagingHost) this.target;
                // Returning here leaves the receiver registered, so a later connectivity change
                // can try again once the device is connected.
                if (messagingHost == null || !messagingHost.isDeviceConnected()) {
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                MessagingHost messagingHost2 = (MessagingHost) this.target;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) messagingHost2.firebaseMessaging;
                // Calling getClass() forces a NullPointerException here if the host's
                // FirebaseMessaging field is null.
                firebaseMessaging.getClass();
                FirebaseMessaging.b(messagingHost2, 0L);
                ((FirebaseMessaging) ((MessagingHost) this.target).firebaseMessaging).b.unregisterReceiver(this);
                // Clearing target after unregistering means any delivery already queued for this
                // instance stops at the null check, so each registration triggers the call at most
                // once.
                this.target = null;
                return;
            case 1:
                ((IntentDispatcher) this.target).dispatch(intent);
                return;
            case 2:
                Locations res = (Locations) this.target;
                // The dialog is hidden and the screen's receiver is unregistered before the
                // payload is examined, so every outcome below, including a parse failure, ends the
                // wait.
                res.progressDialog.hide();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(res.receiver);
                intent.getStringExtra(StringDecoder.decode(-9795342270007L));
                String stringExtra = intent.getStringExtra(StringDecoder.decode(-9838291942967L));
                // A missing status extra is replaced with a fallback value from StringDecoder, so
                // the comparisons below never run on null.
                if (stringExtra == null) {
                    stringExtra = StringDecoder.decode(-9876946648631L);
                }
                if (stringExtra.equals(StringDecoder.decode(-9361550573111L))) {
                    String stringExtra2 = intent.getStringExtra(StringDecoder.decode(-9370140507703L));
                    if (PreferenceManager.getDefaultSharedPreferences(res)
                            .getString(StringDecoder.decode(-9400205278775L), StringDecoder.decode(-9456039853623L))
                            .equals(StringDecoder.decode(-9451744886327L))) {
                        Settings.Secure.getString(res.getContentResolver(), StringDecoder.decode(-9464629788215L));
                    }
                    try {
                        // Only the first element of the named array is read. An empty array, a
                        // missing key or malformed JSON throws JSONException and jumps to the
                        // catch with nothing broadcast.
                        JSONObject jsonObject = new JSONObject(stringExtra2).getJSONArray(StringDecoder.decode(-9503284493879L)).getJSONObject(0);
                        ServerEntry serverEntry = new ServerEntry();
                        serverEntry.displayName = jsonObject.getString(StringDecoder.decode(-9541939199543L));
                        serverEntry.config = jsonObject.getString(StringDecoder.decode(-9576298937911L));
                        serverEntry.iconName = jsonObject.getString(StringDecoder.decode(-9593478807095L));
                        // The result is discarded, but getString still throws JSONException when
                        // the key is absent, so this acts as a required-field check before
                        // anything is sent.
                        jsonObject.getString(StringDecoder.decode(-9597773774391L));
                        jsonObject.getString(StringDecoder.decode(-9099557568055L));
                        serverEntry.flag = jsonObject.getString(StringDecoder.decode(-9138212273719L));
                        serverEntry.host = jsonObject.getString(StringDecoder.decode(-9168277044791L));
                        jsonObject.getString(StringDecoder.decode(-9219816652343L));
                        Intent intent2 = new Intent(StringDecoder.decode(-9267061292599L));
                        intent2.putExtra(StringDecoder.decode(-9322895867447L), StringDecoder.decode(-8824679661111L));
                        intent2.putExtra(StringDecoder.decode(-8846154497591L), jsonObject.getString(StringDecoder.decode(-8876219268663L)));
                        intent2.putExtra(StringDecoder.decode(-8897694105143L), serverEntry);
                        // The shared app state is set before the broadcast goes out, so receivers
                        // of intent2 can already read the new entry from MainActivity.appState.
                        MainActivity.appState = serverEntry;
                        LocalBroadcastManager.getInstance(res).sendBroadcast(intent2);
                        if (res.visible) {
                            // The 500 ms delayed update is posted only while the screen is
                            // visible. Otherwise the branch ends after the broadcast.
                            new Handler(Looper.getMainLooper()).postDelayed(new LocationsUpdateTask(res, 2), 500L);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Two status values run ViewUpdateTask in mode 0 and any other value runs it in
                // mode 1. Both are posted to the screen's UI thread with this receiver as their
                // argument.
                if (!stringExtra.equals(StringDecoder.decode(-8966413581879L)) && !stringExtra.equals(StringDecoder.decode(-8983593451063L))) {
                    res.runOnUiThread(new ViewUpdateTask(this, 1));
                    return;
                } else {
                    res.runOnUiThread(new ViewUpdateTask(this, 0));
                    return;
                }
            case 3:
                try {
                    // An ordinal of 1 stops the core with argument true and an ordinal of 2 runs
                    // measureDelay. A missing command, any other ordinal or a service whose state
                    // is still null does nothing.
                    ServiceCommand command = (ServiceCommand) intent.getSerializableExtra("V2RAY_SERVICE_COMMAND_EXTRA");
                    if (command != null) {
                        int ordinal = command.ordinal();
                        if (ordinal != 1) {
                            if (ordinal == 2 && (proxyServiceState = ((DropVPNService) this.target).u) != null) {
                                proxyServiceState.measureDelay();
                                return;
                            }
                            return;
                        }
                        ProxyServiceState proxyServiceState2 = ((DropVPNService) this.target).u;
                        if (proxyServiceState2 != null) {
                            proxyServiceState2.stopCore(true);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                try {
                    // This mirrors branch 3, but reads the state from V2rayProxyService field s
                    // instead of DropVPNService field u.
                    ServiceCommand command2 = (ServiceCommand) intent.getSerializableExtra("V2RAY_SERVICE_COMMAND_EXTRA");
                    if (command2 != null) {
                        int ordinal2 = command2.ordinal();
                        if (ordinal2 != 1) {
                            if (ordinal2 == 2 && (proxyServiceState = ((V2rayProxyService) this.target).s) != null) {
                                proxyServiceState.measureDelay();
                                return;
                            }
                            return;
                        }
                        ProxyServiceState proxyServiceState3 = ((V2rayProxyService) this.target).s;
                        if (proxyServiceState3 != null) {
                            proxyServiceState3.stopCore(true);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Branches 5, 6 and 9 ignore the context and intent and only forward the event to
            // their target.
            case 5:
                ((o5) this.target).c();
                return;
            case 6:
                ((R5) this.target).c(3);
                return;
            case 7:
                Ns ns = (Ns) this.target;
                // Map the active network to a connection type code.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    networkType = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int type = activeNetworkInfo.getType();
                            if (type != 0 && type != 4 && type != 5) {
                                if (type == 1) {
                                    networkType = 2;
                                } else if (type == 6) {
                                    networkType = 5;
                                } else if (type == 9) {
                                    networkType = 7;
                                }
                            } else {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 maps to 9 only when mv.a is at least 29, and
                                        // to 0 otherwise.
                                        if (mv.a >= 29) {
                                            networkType = 9;
                                        } else {
                                            networkType = 0;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        } else {
                            networkType = 1;
                        }
                    } catch (SecurityException ignored) {
                        networkType = 0;
                    }
                }
                // For code 5 when mv.a is at least 31, a callback built with ns is registered and
                // then immediately unregistered, and the branch returns without calling Ns.d
                // itself. Any RuntimeException, including the one thrown when there is no
                // TelephonyManager, falls back to reporting 5 directly.
                if (mv.a >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager == null) {
                            throw null;
                        }
                        is telephonyCallback = new is(ns);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        return;
                    } catch (RuntimeException ignored) {
                        Ns.d(ns, 5);
                        return;
                    }
                }
                Ns.d(ns, networkType);
                return;
            case 8:
                // Sticky broadcasts replayed at registration are skipped, so the target only
                // receives changes that happen after registering.
                if (isInitialStickyBroadcast()) {
                    return;
                } else {
                    ((cc) this.target).j(mF.c(context, intent, (nE) ((cc) this.target).A, (qF) ((cc) this.target).z));
                    return;
                }
            case 9:
                ((BroadcastCallback) this.target).onBroadcast();
                return;
            case 10:
                ConsentSettings consentSettings = (ConsentSettings) this.target;
                // A null intent, a null action and an unknown action each log a warning and return
                // without touching the consent settings.
                if (intent == null) {
                    MeasurementLogger logger = consentSettings.logger;
                    ConsentSettings.checkInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementLogger logger = consentSettings.logger;
                    ConsentSettings.checkInitialized(logger);
                    logger.warn.log("App receiver called with null action");
                    return;
                } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    MeasurementLogger logger = consentSettings.logger;
                    ConsentSettings.checkInitialized(logger);
                    logger.warn.log("App receiver called with unknown action");
                    return;
                } else {
                    V3_2.a();
                    // When the trigger-notification flag is off, the branch stops silently without
                    // logging.
                    if (!consentSettings.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                        return;
                    }
                    MeasurementLogger logger = consentSettings.logger;
                    ConsentSettings.checkInitialized(logger);
                    logger.debug.log("App receiver notified triggers are available");
                    AppContext appContext = consentSettings.appContext;
                    ConsentSettings.checkInitialized(appContext);
                    // The task carries the consent settings in its t field and is posted to the
                    // app context rather than run on the broadcast thread.
                    androidx.lifecycle.w_2 task = new androidx.lifecycle.w_2(8);
                    task.t = consentSettings;
                    appContext.post(task);
                    return;
                }
            case 11:
                Is registry = (Is) this.target;
                // The matching receivers are collected into a list first, then called. If a
                // callback registers or unregisters a receiver on the same thread while the lock
                // is held, the WeakHashMap is not being iterated, so no
                // ConcurrentModificationException occurs.
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) registry.v).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    while (index < size) {
                        Object receiver = arrayList.get(index);
                        index++;
                        ((BroadcastReceiver) receiver).onReceive(context, intent);
                    }
                }
                return;
            default:
                // Any kind not listed above lands here. USER_PRESENT sets the flag, SCREEN_OFF
                // clears it and every other action is ignored.
                UserPresenceTracker presenceTracker = (UserPresenceTracker) this.target;
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    presenceTracker.userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    presenceTracker.userPresent = false;
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The caller must pair the kind with a target of the type that kind's branch casts to.
     */
    public MultiActionReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * This fixes kind 10, so the consent branch always receives a ConsentSettings target.
     */
    public MultiActionReceiver(ConsentSettings consentSettings) {
        this.kind = 10;
        this.target = consentSettings;
    }
}
