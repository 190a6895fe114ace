package dev.dev7.lib.v2ray.services;

import android.content.Intent;
import android.net.VpnService;

import app.connection.ConnectionStatus;
import app.core.ProxyServiceState;
import app.launch.AppStarter;
import app.messaging.MultiActionReceiver;

import vpnservice.VpnServiceCompat;

/**
 * Stand-in for the V2Ray library's VPN-mode service: it establishes no tunnel and moves no
 * traffic. It runs the core like V2rayProxyService and reports its state with service type
 * "DropVPNService"; commands arrive through MultiActionReceiver kind 3. protect(int) is
 * VpnService's own.
 */
public class DropVPNService extends VpnService implements VpnServiceCompat {
    public ProxyServiceState u;

    private final MultiActionReceiver commandReceiver = new MultiActionReceiver(this, 3);

    @Override
    public void onCreate() {
        super.onCreate();
        u = new ProxyServiceState(this);
        V2rayProxyService.registerCommandReceiver(this, commandReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            u.startCore(intent.getStringExtra(AppStarter.CONFIG_EXTRA));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    @Override
    public void start() {
        V2rayProxyService.sendState(this, ConnectionStatus.CONNECTED, "DropVPNService");
    }

    @Override
    public void stop() {
        V2rayProxyService.sendState(this, ConnectionStatus.DISCONNECTED, "DropVPNService");
        stopSelf();
    }
}
