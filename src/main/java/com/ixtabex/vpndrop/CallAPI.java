/*
 * Sends a parameterized Volley request. addRequestParams puts the app version, the language and an
 * encoded id value into the map and picks the target from preferences. It then queues a
 * ParamsRequest whose two listener objects each receive an Intent for the given action. Both id
 * builders join a seconds timestamp, a separator and an identifier, and encode the result through
 * the native encoderApi with the signature digest as key. request and requestQueue are static, so
 * each call replaces the ones before.
 */
package com.ixtabex.vpndrop;

import app.handlers.ParamsRequest;

import app.vpn.AppUtils;

import strings.StringDecoder;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.measurement.J1_2;

import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import app.connect.ConnectDialog;

public abstract class CallAPI {
  public static String TAG = StringDecoder.decode(-25317354077751L);
  
  /**
   * Holds only the most recent request; every addRequestParams call overwrites it.
   */
  public static StringRequest request = null;
  
  public static RequestQueue requestQueue = null;
  
  /**
   * The timestamp of the latest timestamped check request (TaskRunner 11), set when it is sent;
   * its TimestampCallback takes a reply only while this still holds its own timestamp.
   */
  public static String defaultValue = null;
  
  /**
   * When key equals one particular stored string, the stored-id builder is used, otherwise the
   * Android-id builder. Either way the result is put under key itself.
   */
  public static void addRequestParams(HashMap params, Context context, String action, String key) {
    params.put(StringDecoder.decode(-26038908583479L), AppUtils.getAppVersionName());
    params.put(StringDecoder.decode(-26090448191031L), Locale.getDefault().getLanguage());
    if (key.equals(StringDecoder.decode(-25596526951991L))) {
      params.put(key, buildStoredIdParam(context));
    } else {
      params.put(key, buildAndroidIdParam(context));
    } 
    String wrapped = AppUtils.unwrapValue(PreferenceManager.getDefaultSharedPreferences(context).getString(StringDecoder.decode(-25639476624951L), StringDecoder.decode(-25660951461431L)));
    // The stored value is unwrapped, then Base64-decoded (NO_WRAP) as UTF-8.
    // defaultFlag replaces the result with the saved profile.
    String decoded = new String(Base64.decode(wrapped.getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8);
    String target = decoded;
    // When AppUtils.defaultFlag is true, the decoded value is computed but not used.
    if (AppUtils.defaultFlag.booleanValue())
      target = AppUtils.getSavedProfile(context); 
    // The same Intent, built from action, goes to both listener objects, each created with mode 2
    // and the context.
    Intent intent = new Intent(action);
    // A new queue is created on every call rather than reused.
    requestQueue = Volley.newRequestQueue(context);
    ParamsRequest paramsRequest = new ParamsRequest(target, new J1_2(intent, 2, context), new tj(intent, 2, context), params, 0);
    request = paramsRequest;
    paramsRequest.setRetryPolicy(new ConnectDialog(5));
    requestQueue.add(request);
  }
  
  public static String buildAndroidIdParam(Context context) {
    String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(-26322376425015L));
    StringDecoder.decode(-26378210999863L);
    String key = AppUtils.getSignatureDigest();
    String savedServer = AppUtils.getSavedServer(context);
    // When the saved server equals a sentinel string, the Android id is also saved to preferences
    // and becomes the identifier. Otherwise the saved server is the identifier.
    if (savedServer.equals(StringDecoder.decode(-26373916032567L))) {
      PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-26386800934455L), androidId).apply();
      // Integer division drops the milliseconds, so 1234567 ms becomes "1234".
      String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
      return encoderApi(timestamp + StringDecoder.decode(-25875699826231L) + androidId, key);
    } 
    String payload = String.valueOf(System.currentTimeMillis() / 1000L);
    payload += StringDecoder.decode(-25897174662711L);
    payload = payload + savedServer;
    return encoderApi(payload, key);
  }
  
  public static String buildStoredIdParam(Context context) {
    String storedId = PreferenceManager.getDefaultSharedPreferences(context).getString(StringDecoder.decode(-25918649499191L), StringDecoder.decode(-25974484074039L));
    String id = storedId;
    // If the stored id still equals a sentinel string, the live Android id from Settings.Secure
    // replaces it.
    if (storedId.equals(StringDecoder.decode(-25970189106743L)))
      id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(-25983074008631L)); 
    StringDecoder.decode(-26021728714295L);
    String key = AppUtils.getSignatureDigest();
    String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
    return encoderApi(timestamp + StringDecoder.decode(-26034613616183L) + id, key);
  }
  
  /**
   * A native method; its library must be loaded before the first call, or the call throws
   * UnsatisfiedLinkError.
   */
  public static native String encoderApi(String input, String key);
}
