package app.launch;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.commands.ServiceCommand;
import app.handlers.VpnActionReceiver;

import dev.dev7.lib.v2ray.services.V2rayProxyService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the V2Ray library's controller: starts the proxy service with a config and stops
 * it through a command broadcast. receiver (VpnActionReceiver mode 1) takes in the service's
 * state broadcasts once Appdelegate registers it.
 */
public final class AppStarter {
    public static final String COMMAND_ACTION = "V2RAY_SERVICE_COMMAND_INTENT";
    public static final String COMMAND_EXTRA = "V2RAY_SERVICE_COMMAND_EXTRA";
    public static final String CONFIG_EXTRA = "V2RAY_SERVICE_CONFIG_EXTRA";

    public static VpnActionReceiver receiver = new VpnActionReceiver(1);

    private AppStarter() {
    }

    /**
     * Starts V2rayProxyService with config; a config that is not a JSON object starts nothing.
     * There is no tunnel, so remark and blockedApps are not used.
     */
    public static void start(Context context, String remark, String config, ArrayList<String> blockedApps) {
        try {
            new JSONObject(config);
        } catch (JSONException e) {
            Log.e(AppStarter.class.getSimpleName(), "start => config is not JSON", e);
            return;
        }
        Intent intent = new Intent(context, V2rayProxyService.class);
        intent.putExtra(CONFIG_EXTRA, config);
        context.startService(intent);
    }

    public static void launch(Context context) {
        stop(context);
    }

    public static void reset(Context context) {
        stop(context);
    }

    /** A running service stops its core and itself on STOP_SERVICE and reports DISCONNECTED. */
    private static void stop(Context context) {
        Intent intent = new Intent(COMMAND_ACTION);
        intent.putExtra(COMMAND_EXTRA, ServiceCommand.STOP_SERVICE);
        context.sendBroadcast(intent);
    }
}
