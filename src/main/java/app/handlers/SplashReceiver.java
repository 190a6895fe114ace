/*
 * Broadcast receiver for the splash screen, with behaviour chosen by the action code. Action 0
 * unregisters the splash's config receiver and proceeds. Action 1 unregisters the call-API
 * receiver and branches on a command extra: it either stores a value parsed from a JSON payload
 * and hands an action to the splash, or marks config as received, writes three preferences and
 * shows a connect dialog on the UI thread. Other codes read a status extra that can finish loading
 * or schedule a TaskRunner after 500 ms.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.internal.ads.kw;
import com.ixtabex.vpndrop.Splash;

import org.json.JSONException;
import org.json.JSONObject;

import app.work.TaskRunner;

import strings.StringDecoder;
import app.connect.ConnectDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SplashReceiver extends BroadcastReceiver {
    public final Splash splash;
    public final int action;

    public SplashReceiver(Splash neo, int action) {
        this.splash = neo;
        this.action = action;
    }

    @Override
    public final void onReceive(Context cn, Intent intent) {
        String payload;
        switch (action) {
            case 0:
                // splash.configReceiver is removed from the local broadcast manager before
                // proceeding, so later config broadcasts do not reach it.
                LocalBroadcastManager.getInstance(cn).unregisterReceiver(splash.configReceiver);
                Splash.proceed(splash);
                return;
            case 1:
                LocalBroadcastManager.getInstance(cn).unregisterReceiver(splash.callApiReceiver);
                // getStringExtra returns null when the extra is absent, and command.equals then
                // throws NullPointerException.
                String command = intent.getStringExtra(StringDecoder.decode(-64397261504055L));
                if (command.equals(StringDecoder.decode(-64440211177015L))) {
                    payload = intent.getStringExtra(StringDecoder.decode(-64457391046199L));
                    Settings.Secure.getString(splash.getContentResolver(), StringDecoder.decode(-64487455817271L));
                    try {
                        // A malformed payload or a missing key throws JSONException, which is
                        // logged, and the method returns without saving or calling handleAction.
                        JSONObject jsonObj = new JSONObject(payload);
                        String packageName = jsonObj.getString(StringDecoder.decode(-64543290392119L));
                        PreferenceManager.getDefaultSharedPreferences(splash).edit().putString(StringDecoder.decode(-40641797389879L), packageName).apply();
                        Splash.handleAction(splash, StringDecoder.decode(-64573355163191L));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (command.equals(StringDecoder.decode(-64070843989559L))) {
                    // SplashTask's default branch reads this flag and shows its own connect dialog
                    // only while it is still false.
                    splash.configReceived = Boolean.TRUE;
                    PreferenceManager.getDefaultSharedPreferences(splash).edit().putString(StringDecoder.decode(-64118088629815L), StringDecoder.decode(-64165333270071L)).apply();
                    PreferenceManager.getDefaultSharedPreferences(splash).edit().putString(StringDecoder.decode(-64161038302775L), StringDecoder.decode(-64216872877623L)).apply();
                    PreferenceManager.getDefaultSharedPreferences(splash).edit().putString(StringDecoder.decode(-64212577910327L), StringDecoder.decode(-64238347714103L)).apply();
                    StringDecoder.decode(-64246937648695L);
                    splash.isLoading = Boolean.FALSE;
                    ConnectDialog dialog = new ConnectDialog(9);
                    // isLoading is cleared before the dialog work is posted to the UI thread with
                    // code 8.
                    splash.runOnUiThread(new kw(this, dialog, 8, false));
                    return;
                } else {
                    return;
                }
            default:
                payload = intent.getStringExtra(StringDecoder.decode(-5551914581559L));
                // If the extra is missing, payload is null and equals throws NullPointerException.
                if (payload.equals(StringDecoder.decode(-5607749156407L))) {
                    splash.finishLoading();
                }
                if (payload.equals(StringDecoder.decode(-5654993796663L))) {
                    // Runs after 500 ms on the main looper; the TaskRunner receives this receiver
                    // with code 13.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 13), 500);
                    return;
                }
                return;
        }
    }
}
