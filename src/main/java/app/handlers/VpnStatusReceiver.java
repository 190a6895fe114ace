/*
 * Receives broadcasts for the main screen, with the action code fixing how each receiver reacts.
 * Code 0 runs the splash step once and code 1 updates the connected flag icon and label. Code 2
 * hands the intent to a UiTask on the UI thread. The default code matches a status string against
 * several values and can disconnect, reset the connection state, cancel queued handler work, or
 * schedule an ad task or a connect task.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixtabex.vpndrop.MainActivity;

import strings.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ui.UiTask;
import app.model.ServerEntry;
import app.work.TaskRunner;

public final class VpnStatusReceiver extends BroadcastReceiver {
    public final int action;
    public final MainActivity activity;

    public VpnStatusReceiver(MainActivity mainActivity, int i) {
        action = i;
        activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String stringExtra;
        String flagName;
        Boolean bool;
        int i = action;
        MainActivity mainActivity = activity;
        int identifier;
        switch (i) {
            case 0:
                // Unregisters itself through LocalBroadcastManager before handling, so the splash step runs
                // once per registration.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                MainActivity.handleSplashState(mainActivity);
                return;
            case 1:
                // getStringExtra returns null when the extra is absent, and the equals call below
                // then throws NullPointerException.
                stringExtra = intent.getStringExtra(StringDecoder.decode(-10169004424759L));
                StringDecoder.decode(-16267857985079L);
                StringDecoder.decode(-16263563017783L);
                String label;
                // One special value selects a fixed label and flag name; any other value takes
                // both from the current server. Either way fallbackLabel is updated, which
                // ActivityTask case 4 and the locations screen read.
                if (stringExtra.equals(StringDecoder.decode(-16276447919671L))) {
                    label = StringDecoder.decode(-16293627788855L);
                    flagName = StringDecoder.decode(-16375232167479L);
                    mainActivity.fallbackLabel = StringDecoder.decode(-16418181840439L);
                } else {
                    ServerEntry serverEntry = MainActivity.appState;
                    label = serverEntry.displayName;
                    flagName = serverEntry.iconName;
                    mainActivity.fallbackLabel = label;
                }
                try {
                    Resources resources = mainActivity.getResources();
                    // The flag name is normalized with a single replace before it is looked up as
                    // a resource of the given type.
                    flagName = flagName.replace(StringDecoder.decode(-16461131513399L), StringDecoder.decode(-16469721447991L));
                    String defType = StringDecoder.decode(-16482606349879L);
                    // getIdentifier returns 0 rather than throwing for an unknown name. The catch
                    // only handles real exceptions, such as a null flag name, by looking up a
                    // fixed fallback name instead.
                    identifier = resources.getIdentifier(flagName, defType, mainActivity.getPackageName());
                } catch (Exception e) {
                    String fallbackName = StringDecoder.decode(-15962915307063L);
                    String target = StringDecoder.decode(-16005864980023L);
                    String replacement = StringDecoder.decode(-16014454914615L);
                    identifier = mainActivity.getResources().getIdentifier(fallbackName.replace(target, replacement), StringDecoder.decode(-16027339816503L), mainActivity.getPackageName());
                }
                mainActivity.connectedIcon.setImageResource(identifier);
                mainActivity.statusText.setText(label);
                // The connection state is reset after the icon and label update.
                mainActivity.resetConnectionState();
                return;
            case 2:
                // The UiTask gets the intent so that its work runs on the UI thread.
                mainActivity.runOnUiThread(new UiTask(this, 6, intent));
                return;
            default:
                // The checks below are separate ifs, so each is tested in turn; only the last one
                // returns early.
                stringExtra = intent.getStringExtra(StringDecoder.decode(-16147598900791L));
                if (stringExtra.equals(StringDecoder.decode(-16186253606455L))) {
                    mainActivity.disconnect();
                }
                if (stringExtra.equals(StringDecoder.decode(-15705217269303L))) {
                    mainActivity.resetConnectionState();
                }
                if (stringExtra.equals(StringDecoder.decode(-15773936746039L))) {
                    // Clearing uiHandler cancels tasks queued there, such as the delayed
                    // ActivityTask 12 from the disconnect-ad path. ActivityTask 13 is then
                    // scheduled only when "cad_show_disconnect" is "1".
                    mainActivity.uiHandler.removeCallbacksAndMessages(null);
                    if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("cad_show_disconnect", "").equals("1")) {
                        bool = Boolean.TRUE;
                    } else {
                        bool = Boolean.FALSE;
                    }
                    if (bool.booleanValue()) {
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(mainActivity, 13), 1500);
                    }
                }
                if (stringExtra.equals(StringDecoder.decode(-15834066288183L))) {
                    // Both handlers are cleared so that no queued connect or retry attempt runs.
                    // ActivityTask 14 then runs after 1500 ms.
                    mainActivity.connectHandler.removeCallbacksAndMessages(null);
                    mainActivity.retryHandler.removeCallbacksAndMessages(null);
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(mainActivity, 14), 1500);
                }
                if (stringExtra.equals(StringDecoder.decode(-15924260601399L))) {
                    // The status that matches here schedules TaskRunner action 8 after 500 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 8), 500);
                    return;
                }
                return;
        }
    }
}
