/*
 * Holds the process-wide settings JSON and the shared mode-0 VpnActionReceiver.
 */
package app.handlers;

import org.json.JSONObject;

public abstract class ReceiverConfig {
    public static JSONObject settings = new JSONObject();
    public static final VpnActionReceiver receiver = new VpnActionReceiver(0);
}
