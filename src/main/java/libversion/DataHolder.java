/*
 * A single class that plays many unrelated roles, chosen by the kind code given at construction,
 * with value holding the object that role works on. Each interface method casts value to the type
 * its role expects, so a call meant for another role fails with ClassCastException. Kind 27 keeps
 * a map of consent types to consent values, which parseConsentString reads and toString writes in
 * the same format. Other roles wrap the V2Ray proxy service and its state, a content-provider
 * client for font queries, messaging preferences that are cleared after an app restore, manifest
 * metadata, a ContentInfo, and ad-loading and consent callbacks.
 */
package libversion;

import adcallbacks.AdCallback;

import adconfig.AdConfig;

import adexec.AdExecutors;

import adflags.AdFlags;

import tasks.ConfigTask;
import adload.LoadResult;
import adload.AdManager;

import errors.ConsentError;

import app.env.AppEnvironment;

import banner.BannerAd;

import caches.RequestCache;
import caches.ResultCache;

import kotlin.jvm.internal.Intrinsics;

import consentsdk.ConsentCache;
import consent.ConsentFormLoader;
import consentsdk.ConsentGatherer;
import consent.ConsentInfo;
import consentsdk.ConsentInfoListener;
import consentsdk.ConsentRegistry;
import consentsdk.ConsentSupplier;
import consentsdk.ConsentSupport;

import app.measurement.bridge.ConsentSettings;
import app.measurement.bridge.ConsentState;
import app.measurement.bridge.ConsentType;
import app.measurement.bridge.ConsentValue;

import app.handlers.ConsentResultHandler;

import contentinfo.Receiver;

import app.inject.ContextSupplier;

import dialogs.DialogHost;

import events.EventListener;

import executors.ExecutorUtils;

import fontload.FontProviderLoader;

import fontquery.Callback;

import adapi.Stoppable;
import adapi.Validator;

import menu.MenuCallback;
import menu.MenuEntry;

import provider.Provider;

import app.core.ProxyServiceState;

import results.ActivityResultHandler;

import storage.FileUtils;

import strings.StringDecoder;

import textwatch.TextWatcherDelegate;

import vpnservice.VpnListener;
import vpnservice.VpnServiceCompat;

import vpnstate.ConnectionState;
import app.connection.ConnectionStatus;

import android.content.pm.PackageManager;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.Window;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.B_2;
import androidx.fragment.app.y_2;

import com.google.android.gms.internal.ads.K7;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.Vi;
import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.eC;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.measurement.d0_2;
import com.ixtabex.vpndrop.Optimize;
import com.ixtabex.vpndrop.Splash;

import dev.dev7.lib.v2ray.services.V2rayProxyService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import libv2ray.V2RayPoint;
import libv2ray.V2RayVPNServiceSupportsSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHolder implements jw, Yv, Receiver, Provider, Callback, com.android.volley.Response.Listener<String>, Stoppable, Validator, V2RayVPNServiceSupportsSet, VpnListener, ActivityResultCallback, ActivityResultHandler, ConsentGatherer, MenuCallback {
    public static volatile DataHolder instance;

    // Selects which role this holder plays and how value is interpreted.
    public final int kind;
    /**
     * Its type depends on kind, for example an EnumMap for 27, a Bundle for 8, SharedPreferences
     * for other kinds built from a Context, or a HashSet for kinds given to the int constructor.
     */
    public Object value;

    public DataHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The argument becomes kind: 27 starts an empty consent EnumMap, 2 leaves value null, and any
     * other number starts an empty HashSet that getListeners and LibraryVersions.describe read.
     */
    public DataHolder(int size) {
        this.kind = size;
        switch (size) {
            case 27:
                value = new EnumMap<ConsentType, ConsentValue>(ConsentType.class);
                break;
            case 2:
                break;
            default:
                value = new HashSet<>();
        }
    }

    /**
     * Kind 8 keeps the manifest metadata Bundle, and any other kind keeps the messaging
     * SharedPreferences. Checked exceptions such as a missing package go through rethrow without
     * being declared.
     */
    public DataHolder(Context context, int kind) {
        try {
            this.kind = kind;
            switch (kind) {
                case 8: {
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Without GET_META_DATA metaData is not filled.
                    // Missing meta-data is stored as Bundle.EMPTY, so getSessionsEnabled never
                    // sees null.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    this.value = metaData == null ? Bundle.EMPTY : metaData;
                    return;
                }
                default: {
                    SharedPreferences sharedPreferences =
                            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                    this.value = sharedPreferences;
                    File firebaseNoBackupDir = FileUtils.noBackupDir(context);
                    File noBackupMarker = new File(firebaseNoBackupDir, "com.google.android.gms.appid-no-backup");
                    // The marker lives in the no-backup directory, so it exists only if it was
                    // made on this install. When the marker is missing, nothing is cleared unless
                    // createNewFile succeeds and the preferences already hold entries.
                    if (!noBackupMarker.exists()) {
                        try {
                            // A newly created marker with existing preferences means the app data was restored.
                            if (noBackupMarker.createNewFile()) {
                                boolean empty;
                                // Locks the same monitor as the synchronized clearPreferences.
                                synchronized (this) {
                                    empty = sharedPreferences.getAll().isEmpty();
                                }
                                if (!empty) {
                                    Log.i("FirebaseMessaging", "App restored, clearing state");
                                    clearPreferences();
                                }
                            }
                        } catch (IOException e) {
                            // Level 3 is Log.DEBUG. A failure to create the marker is only logged
                            // and leaves the preferences as they are.
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public DataHolder(EditText editText) {
        this.kind = 16;
        value = new TextWatcherDelegate(editText);
    }

    public DataHolder(Context context, Uri uri) {
        this.kind = 7;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public DataHolder(ContentInfo info) {
        this.kind = 9;
        Objects.requireNonNull(info);
        this.value = info;
    }

    /**
     * Calls O7.a(context) first. The call goes to ConfigTask on the background executor only when
     * both k8.j and the AdFlags entry for O7.ka are true. Otherwise the Zb request is started on
     * the calling thread.
     */
    public static void loadAdWithConfig(Context context, AdConfig config, AdCallback callback) {
        O7.a(context);
        if (((Boolean) k8.j.t()).booleanValue()) {
            K7 flag = O7.ka;
            AdFlags adFlags = AdFlags.instance;
            if (((Boolean) adFlags.flags.a(flag)).booleanValue()) {
                AdExecutors.background.execute(new ConfigTask(context, config, callback, 3));
                return;
            }
        }
        new Zb(context, 0, config.adUnitId).x(callback);
    }

    // Parses the form written by toString: '1' followed by one code per consent type.
    public static DataHolder parseConsentString(String str) {
        ConsentValue consentValue;
        EnumMap<ConsentType, ConsentValue> enumMap = new EnumMap<ConsentType, ConsentValue>(ConsentType.class);

        // A string without a code for every consent type after the '1', or not starting with '1',
        // gives an empty consent map rather than an error.
        if (str.length() <= ConsentType.values().length || str.charAt(0) != '1') {
            return new DataHolder(27);
        }

        int index = 1;
        // Reads one character per type, in enum order, starting after the leading '1'. Characters
        // past the last type are ignored.
        for (ConsentType consentType : ConsentType.values()) {
            int nextIndex = index + 1;
            char code = str.charAt(index);
            ConsentValue[] values = ConsentValue.values();
            int length = values.length;
            int valueIndex = 0;
            // Linear search over ConsentValue by code. A character that matches no code is stored
            // as UNSET rather than rejected.
            while (true) {
                if (valueIndex >= length) {
                    consentValue = ConsentValue.UNSET;
                    break;
                }
                ConsentValue candidate = values[valueIndex];
                if (candidate.code == code) {
                    consentValue = candidate;
                    break;
                }
                valueIndex++;
            }
            enumMap.put(consentType, consentValue);
            index = nextIndex;
        }
        return new DataHolder(enumMap);
    }

    /**
     * Returns true only when no consent string is set and the state has flag 3. checkInitialized
     * runs before the flag is read.
     */
    public boolean isConsentRequired() {
        ConsentSettings consentSettings = (ConsentSettings) this.value;
        if (TextUtils.isEmpty(consentSettings.consentString)) {
            ConsentState state = consentSettings.state;
            ConsentSettings.checkInitialized(state);
            if (state.isSet(3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object createInstance() {
        // Kind 22 expects value to be another DataHolder whose value is the Application. Kind 23
        // registers the shared consent cache before the loader is built with it. Any other kind
        // hands back value itself.
        switch (this.kind) {
            case 22:
                DataHolder holder = (DataHolder) this.value;
                return new ConsentSupplier((Application) holder.value);
            case 23:
                ConsentCache consentCache = ConsentRegistry.cache;
                ConsentSupport.register(consentCache);
                return new ConsentFormLoader((AppEnvironment) this.value, consentCache);
            default:
                return this.value;
        }
    }

    @Override
    public void onFormLoaded(ConsentInfoListener consentInfoListener) {
        Splash splash = (Splash) this.value;
        ConsentInfo consentInfo = splash.consentInfo;
        boolean known;
        // The loaded flag is read under the info's lock. If it is not loaded, the stored status is
        // never read and 0 is used.
        synchronized (consentInfo.lock) {
            known = consentInfo.loaded;
        }
        int status = !known ? 0 : consentInfo.storage.prefs.getInt("consent_status", 0);
        // Nothing happens unless the stored status is exactly 2. In that case consentReady is set
        // before onReady, so the flag is already set when the handler built on this holder runs.
        if (status != 2) {
            return;
        }
        splash.consentReady = Boolean.TRUE;
        ConsentResultHandler handler = new ConsentResultHandler(this, 0);
        consentInfoListener.onReady(splash, handler);
    }

    @Override
    public void onCloseMenu(MenuEntry menuEntry, boolean allMenusAreClosing) {
        ((DialogHost) this.value).show(menuEntry);
    }

    /**
     * Expects kind 7, where value is the client from the Uri constructor. A null client is
     * skipped. The checks run in order: AutoCloseable first, then ExecutorService, then release()
     * as the last resort.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) contentProviderClient;
                    ExecutorUtils.shutdown(executorService);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable th) {
            // Any failure, checked or not, is thrown on unchanged through rethrow.
            throw rethrow(th);
        }
    }

    @Override
    public long getDownlinkTotal() {
        ProxyServiceState serviceState = ((V2rayProxyService) this.value).s;
        if (serviceState == null) {
            return -1L;
        }
        V2RayPoint v2RayPoint = (V2RayPoint) serviceState.point;
        long blockStats = v2RayPoint.queryStats("block", "downlink");
        long proxyStats = v2RayPoint.queryStats("proxy", "downlink");

        return blockStats + proxyStats;
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public long getUplinkTotal() {
        ProxyServiceState serviceState = ((V2rayProxyService) this.value).s;
        if (serviceState == null) {
            return -1L;
        }
        V2RayPoint v2RayPoint = (V2RayPoint) serviceState.point;
        long blockStats = v2RayPoint.queryStats("block", "uplink");
        long proxyStats = v2RayPoint.queryStats("proxy", "uplink");

        return blockStats + proxyStats;
    }

    @Override
    public Cursor queryFontProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public Object get() {
        // Builds a new loader with fresh result and request caches on each call, using the context
        // held by the ContextSupplier.
        Context context = (Context) ((ContextSupplier) this.value).context;
        return new FontProviderLoader(context, new ResultCache(), new RequestCache());
    }

    @Override
    public void onResult(ConsentError result) {
        ((Zb) this.value).b();
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        B_2 fragmentManager = (B_2) this.value;
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        // Takes the oldest pending request record from fragmentManager.w. An empty queue only logs
        // a warning.
        y_2 launchedInfo = (y_2) fragmentManager.w.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launchedInfo.s;
        // Looks up the requester by the record's id s. If no match is found, only a warning is
        // logged.
        if (fragmentManager.c.s(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuEntry menuEntry) {
        // Returns true whether or not the window has a callback. When one exists, it is told the
        // menu opened with feature id 108.
        DialogHost dialogHost = (DialogHost) this.value;
        Window.Callback callback = dialogHost.window.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menuEntry);
        return true;
    }

    @Override
    public ConnectionStatus getTrafficStats() {
        return ((V2rayProxyService) this.value).v;
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ConnectionState getConnectionState() {
        ProxyServiceState serviceState = ((V2rayProxyService) this.value).s;
        if (serviceState == null) {
            return ConnectionState.IDLE;
        }
        ConnectionState state = (ConnectionState) serviceState.state;
        if (state == ConnectionState.RUNNING) {
            if (!((V2RayPoint) serviceState.point).getIsRunning()) {
                // Writes STOPPED back into the shared state, so later calls and other readers see
                // the corrected value without checking the core again.
                serviceState.state = ConnectionState.STOPPED;
            }
            return (ConnectionState) serviceState.state;
        }
        return state;
    }

    @Override
    public long onEmitStatus(long l, String s) {
        return 0L;
    }

    @Override
    public void onResponse(String message) {
        // Expects kind where value is the Optimize activity. Fields are set on the activity
        // directly, on whatever thread delivers the response.
        Optimize activity = (Optimize) this.value;
        try {
            JSONObject json = new JSONObject(message);
            // The response counts only when one decoded field equals a decoded expected value and
            // a second decoded field equals the activity's current timestamp. Any other response
            // leaves the activity unchanged.
            if (json.getString(StringDecoder.decode(-8227679206967L)).equals(StringDecoder.decode(-7699398229559L)) && json.getString(StringDecoder.decode(-7720873066039L)).equals(activity.timestamp)) {
                activity.isConnected = Boolean.TRUE;
                if (activity.isConnecting) {
                    activity.isConnecting = Boolean.FALSE;
                    if (!activity.isConnected) {
                        activity.startVpnService();
                    } else if (activity.isActive) {
                        activity.proceedToSplash();
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is not logged. It is wrapped in an unchecked exception and thrown to
            // the response dispatcher.
            throw new RuntimeException(e);
        }
    }

    @Override
    public long prepare() {
        return 0L;
    }

    @Override
    public boolean protect(long l) {
        Service service = (Service) ((ProxyServiceState) this.value).service;
        if (service == null) {
            return true;
        }
        return ((VpnServiceCompat) service).protect((int) l);
    }

    @Override
    public void q(Object obj) {
        eC queue = (ej) this.value;
        LoadResult loadResult = (LoadResult) obj;
        // The LoadResult is wrapped as Vi(…, 1) and passed to s1 while holding the queue's own
        // monitor. The v method uses the same lock.
        synchronized (queue) {
            queue.s1(new Vi(loadResult, 1));
        }
    }

    /**
     * Synchronized on this, so it cannot overlap the emptiness check in the preferences
     * constructor. commit() writes synchronously before returning.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.value).edit().clear().commit();
    }

    @Override
    public long setup(String s) {
        ProxyServiceState serviceState = (ProxyServiceState) this.value;
        Service service = (Service) serviceState.service;
        if (service == null) {
            return 0L;
        }
        try {
            // The state is set to RUNNING before start runs. If the core is not actually running,
            // getConnectionState later turns it into STOPPED.
            serviceState.state = ConnectionState.RUNNING;
            ((VpnServiceCompat) service).start();
            return 0L;
        } catch (Exception e) {
            Log.d(ProxyServiceState.class.getSimpleName(), "setupFailed => ", e);
            return -1L;
        }
    }

    @Override
    public long shutdown() {
        ProxyServiceState serviceState = (ProxyServiceState) this.value;
        try {
            Service service = (Service) serviceState.service;
            // A missing service returns -1 and logs the message. The service reference is cleared
            // only after stop returns normally, so after a failed stop the reference is kept.
            if (service == null) {
                Log.d(ProxyServiceState.class.getSimpleName(), "shutdown => can`t find initialed service.");
                return -1L;
            }
            ((VpnServiceCompat) service).stop();
            serviceState.service = null;
            return 0L;
        } catch (Exception e) {
            Log.d(ProxyServiceState.class.getSimpleName(), "shutdown =>", e);

            return -1L;
        }
    }

    /**
     * The lock covers only creating the view. The returned set is a read-only view backed by the
     * same HashSet, so it reflects later additions.
     */
    public Set getListeners() {
        HashSet hashSet = (HashSet) this.value;
        synchronized (hashSet) {
            return Collections.unmodifiableSet(hashSet);
        }
    }

    @Override
    public String toString() {
        // Kind 9 wraps the ContentInfo text and kind 27 writes the consent code string. Every
        // other kind falls back to Object.toString.
        switch (this.kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            case 27:
                // Writes '1' and then one code per consent type in enum order, using UNSET's code
                // for absent types. parseConsentString reads back exactly this layout.
                StringBuilder append = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    EnumMap<ConsentType, ConsentValue> enumMap = (EnumMap) this.value;
                    ConsentValue consentValue = enumMap.get(type);
                    if (consentValue == null) {
                        consentValue = ConsentValue.UNSET;
                    }
                    append.append(consentValue.code);
                }
                return append.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns null when the key is absent, which keeps "not configured" apart from an explicit
     * false. Expects kind 8, whose Bundle is never null.
     */
    public Boolean getSessionsEnabled() {
        Bundle metadata = (Bundle) this.value;
        return metadata.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(metadata.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public void v(Throwable th) {
        eC queue = (ej) this.value;
        String message = th.getMessage();
        synchronized (queue) {
            queue.s1(new bx(9, message));
        }
    }

    public void registerEventListener(EventListener eventListener) {
        com.google.android.gms.internal.measurement.f0_2 sdk = (com.google.android.gms.internal.measurement.f0_2) this.value;
        d0_2 listenerWrapper;
        // The check and the add happen together under sdk.e's lock. Registering an equal listener
        // a second time only logs a warning and returns before any wrapper is made.
        synchronized (sdk.e) {
            for (int i = 0; i < sdk.e.size(); i++) {
                if (eventListener.equals(((Pair) sdk.e.get(i)).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new d0_2(eventListener);
            sdk.e.add(new Pair(eventListener, listenerWrapper));
        }
        // Registers directly through sdk.i when it exists. Any of the listed exceptions, or a null
        // sdk.i, leads to registration through sdk.f with an o0_2 task instead.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        sdk.f(new com.google.android.gms.internal.measurement.o0_2(sdk, listenerWrapper));
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the argument do not reach this
     * holder.
     */
    public DataHolder(EnumMap<ConsentType, ConsentValue> consents) {
        this.kind = 27;
        EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
        this.value = map;
        map.putAll(consents);
    }

    /**
     * Maps numeric codes as follows: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST,
     * and 30 gives INITIALIZATION. Any other number, for example 10, stores UNSET.
     */
    public void setConsentFromCode(ConsentType type, int code) {
        ConsentValue consentValue;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code != 30) {
                            consentValue = ConsentValue.UNSET;
                        } else {
                            consentValue = ConsentValue.INITIALIZATION;
                        }
                    } else {
                        consentValue = ConsentValue.API;
                    }
                } else {
                    consentValue = ConsentValue.MANIFEST;
                }
            } else {
                consentValue = ConsentValue.API;
            }
        } else {
            consentValue = ConsentValue.TCF;
        }
        ((EnumMap) this.value).put(type, consentValue);
    }

    public void setConsent(ConsentType adUserData, ConsentValue consent) {
        ((EnumMap) this.value).put(adUserData, consent);
    }

    /**
     * Blocks the calling thread on the request's future until the banner result is available. The
     * request uses the manager's own ad unit id and an empty Bundle.
     */
    @Override
    public BannerAd loadBanner() {
        AdManager adManager = (AdManager) this.value;
        return (BannerAd) adManager.requestBanner(adManager.adUnitId, null, "BANNER", null, null, new Bundle()).future.get();
    }

    /**
     * Always throws. The unchecked generic cast lets checked exceptions pass without a throws
     * clause, and the RuntimeException return type lets callers write "throw rethrow(th)" so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
