/*
 * Starts the app process and tracks activity lifecycle. onCreate registers the lifecycle callbacks
 * and loads a native library. It then copies bundled geo data assets to disk, re-registers the VPN
 * statistics receiver, applies the app locale and prepares shared preferences. Static fields give
 * other code the app context and the current activity. A resume records the activity, and on the
 * first resume only it also marks the app as foreground and cancels TimerHolder.timer. A pause
 * clears the activity reference and posts a StartupTask 750 ms later.
 */
package com.ixtabex.vpndrop;

import app.work.TimerHolder;

import app.state.AppState;

import app.tracking.ActivityTracker;

import app.handlers.PrefsHelper;
import app.handlers.SessionTimer;
import app.handlers.StartupTask;
import app.handlers.VpnActionReceiver;

import vpn.ads.AdManager;

import strings.StringDecoder;

import prefs.PrefsStore;
import prefs.PrefsRegistry;
import prefs.PrefsLock;

import app.launch.AppStarter;

import app.connection.AssetCopier;

import compat.ReceiverCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.q_2;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;


public class Appdelegate extends Application implements Application.ActivityLifecycleCallbacks, q_2 {
  public static Context appContext;
  
  public static SessionTimer appHelper;
  
  public static WeakReference<Activity> currentActivity;
  
  /**
   * Rebuilding the default locale in updateLocale reads appContext, so onCreate sets appContext
   * before its first call.
   */
  public static Boolean flag = Boolean.valueOf(false);
  
  public static final AtomicBoolean firstLaunch = new AtomicBoolean(true);
  
  public static boolean isForeground = true;
  
  /**
   * Builds a locale from a stored string and makes it the JVM default. It then writes it into the
   * base context's resources, using a configuration copied from appContext.
   */
  public final void updateLocale() {
    Locale locale = new Locale(StringDecoder.decode(-19673767050807L));
    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
    Locale.setDefault(locale);
    configuration.setLocale(locale);
    getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
  }
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {}
  
  @Override
  public final void onActivityDestroyed(Activity activity) {}
  
  @Override
  public final void onActivityPaused(Activity activity) {
    // currentActivity stays null from a pause until the next resume. ActivityTracker keeps the
    // activity across that gap.
    currentActivity = null;
    Handler handler = new Handler();
    StartupTask startupTask = new StartupTask(this);
    // Handler() binds to the calling thread's looper, which for lifecycle callbacks is the main
    // thread, so the task runs there 750 ms later.
    handler.postDelayed((Runnable)startupTask, 750L);
  }
  
  @Override
  public final void onActivityResumed(Activity activity) {
    currentActivity = new WeakReference<Activity>(activity);
    // Kept through a pause, so the background timeout can still close this activity's task.
    ActivityTracker.currentActivity = activity;
    // firstLaunch starts true, so this block runs on the first resume after process start.
    if (firstLaunch.get()) {
      if (appContext == null)
        appContext = getApplicationContext(); 
      isForeground = true;
      AppState.inBackground = false;
      CountDownTimer countDownTimer = TimerHolder.timer;
      if (countDownTimer != null)
        countDownTimer.cancel(); 
      firstLaunch.set(false);
    } 
  }
  
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
  
  @Override
  public final void onActivityStarted(Activity activity) {}
  
  @Override
  public final void onActivityStopped(Activity activity) {}
  
  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // The incoming configuration carries the system locale, so the app locale is applied again
    // after each change.
    updateLocale();
  }
  
  @Override
  public final void onCreate() {
    super.onCreate();
    // Registered first, so the callbacks cover every activity created afterwards.
    registerActivityLifecycleCallbacks(this);
    // Must come before any native method, such as CallAPI.encoderApi, is called.
    System.loadLibrary(StringDecoder.decode(-19695241887287L));
    AdManager.sdkInitialized = Boolean.valueOf(false);
    Context context = getApplicationContext();
    appContext = context;
    getString(R.string.app_name);
    VpnActionReceiver vpnActionReceiver = AppStarter.receiver;
    File externalFilesDir = context.getExternalFilesDir("assets");
    // getExternalFilesDir returns null when external storage is unavailable. That, or a missing
    // directory, falls back to the private app_assets directory.
    String assetsPath = externalFilesDir == null || !externalFilesDir.exists() ? context.getDir("assets", 0).getAbsolutePath()
        : externalFilesDir.getAbsolutePath();
    // Copy the bundled geo data files into the assets directory
    try {
      String[] assetNames = context.getAssets().list("");
      Objects.requireNonNull(assetNames);
      for (String assetName : assetNames) {
        // Matches any asset name that appears inside the comma-joined string, such as geosite.dat
        // and geoip.dat.
        if ("geosite.dat,geoip.dat".contains(assetName)) {
          InputStream stream = context.getAssets().open(assetName);
          AssetCopier.copyFile(new File(assetsPath, assetName), stream);
        }
      }
    } catch (Exception exception) {
      // A failure on any asset, including a null list from requireNonNull, stops the remaining
      // copies. It is only logged, and startup continues.
      Log.e(AssetCopier.class.getSimpleName(), "copyAssets failed=>", exception);
    }
    AssetCopier.config.iconResId = R.drawable.notification_icon;
    vpnActionReceiver = AppStarter.receiver;
    try {
      // Unregistering first throws if the receiver isn't registered. The empty catch ignores that,
      // so the receiver ends up registered exactly once.
      context.unregisterReceiver(vpnActionReceiver);
    } catch (Exception exception) {}
    if (Build.VERSION.SDK_INT >= 33) {
      ReceiverCompat.registerReceiver(context, vpnActionReceiver, new IntentFilter("V2RAY_SERVICE_STATICS_INTENT"));
    } else {
      context.registerReceiver(vpnActionReceiver, new IntentFilter("V2RAY_SERVICE_STATICS_INTENT"));
    } 
    updateLocale();
    PrefsHelper.prefs = getSharedPreferences(StringDecoder.decode(-6209044577847L), Context.MODE_PRIVATE);
    PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-6273469087287L), StringDecoder.decode(-6299238891063L));
    Context prefsContext = appContext;
    // Look up the cached "prefs" store, creating it once under the lock
    HashMap stores = PrefsRegistry.instances;
    PrefsStore store = (PrefsStore) stores.get("prefs");
    // Double-checked creation: the second lookup under PrefsLock.lock means only one PrefsStore is
    // put for "prefs" even if two threads miss the first check.
    if (store == null) {
      synchronized (PrefsLock.lock) {
        Object cached = stores.get("prefs");
        if (cached == null) {
          cached = new PrefsStore(prefsContext.getApplicationContext());
          stores.put("prefs", cached);
        }
        store = (PrefsStore) cached;
      }
    }
    store.edit();
  }
}
