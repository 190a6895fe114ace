package app.core;

import android.app.Service;
import android.content.Intent;

import libversion.DataHolder;

import libv2ray.V2RayPoint;

import vpnstate.ConnectionState;

/**
 * Stand-in for the V2Ray library's core executor: it owns the core point, its state and the
 * service that hosts it. The point's callback set is a DataHolder, whose setup marks the core
 * RUNNING and starts the service, and whose shutdown stops the service.
 */
public class ProxyServiceState {
    public static final String DELAY_ACTION = "V2RAY_SERVICE_DELAY_INTENT";
    public static final String DELAY_EXTRA = "DELAY_EXTRA";

    public Object point;
    public Object state = ConnectionState.IDLE;
    public Object service;

    public ProxyServiceState(Service service) {
        this.service = service;
        this.point = new V2RayPoint(new DataHolder(this, 24));
    }

    public void startCore(String config) {
        ((V2RayPoint) point).runLoop(config);
    }

    /** Stops the core and, when asked, the hosting service too (which reports DISCONNECTED). */
    public void stopCore(boolean stopService) {
        V2RayPoint core = (V2RayPoint) point;
        core.stopLoop();
        state = ConnectionState.STOPPED;
        if (stopService) {
            core.supportSet.shutdown();
        }
    }

    /**
     * Broadcasts the current server's delay in ms. There is no outbound connection to time, so
     * it is always -1 (not measurable).
     */
    public void measureDelay() {
        Service host = (Service) service;
        if (host == null) {
            return;
        }
        Intent intent = new Intent(DELAY_ACTION);
        intent.putExtra(DELAY_EXTRA, -1L);
        host.sendBroadcast(intent);
    }
}
