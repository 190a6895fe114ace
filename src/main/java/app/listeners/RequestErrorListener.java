/*
 * Bound to one Optimize at construction; its only effects are on that screen's isConnecting flag
 * and on starting the tunnel.
 */
package app.listeners;

import com.ixtabex.vpndrop.Optimize;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of Optimize's timestamped check request. A failed check means the active VPN was
 * not confirmed, so, if the screen still waits for the answer, the wait ends and the app's own
 * tunnel is started, as TaskRunner 12 does when no answer has come.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final Optimize optimize;

    public RequestErrorListener(Optimize optimize) {
        this.optimize = optimize;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Testing and then clearing isConnecting lets the tunnel start only once. A second error,
        // or any path that tests the same flag, finds it false and does nothing.
        if (optimize.isConnecting) {
            optimize.isConnecting = false;
            optimize.startVpnService();
        }
    }
}
