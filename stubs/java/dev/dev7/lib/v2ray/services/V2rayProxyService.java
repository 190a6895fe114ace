package dev.dev7.lib.v2ray.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.connection.ConnectionStatus;
import app.core.ProxyServiceState;
import app.launch.AppStarter;
import app.messaging.MultiActionReceiver;

import vpnservice.VpnServiceCompat;

/**
 * Stand-in for the V2Ray library's proxy-only service: no tunnel, no traffic. Starting it runs
 * the core with the config from the start intent; once the core is up it broadcasts CONNECTED on
 * "V2RAY_SERVICE_STATICS_INTENT". Commands arrive as broadcasts (MultiActionReceiver kind 4);
 * STOP_SERVICE stops the core and the service, which broadcasts DISCONNECTED.
 */
public class V2rayProxyService extends Service implements VpnServiceCompat {
    public ProxyServiceState s;
    public ConnectionStatus v = ConnectionStatus.DISCONNECTED;

    private final MultiActionReceiver commandReceiver = new MultiActionReceiver(this, 4);

    @Override
    public void onCreate() {
        super.onCreate();
        s = new ProxyServiceState(this);
        registerCommandReceiver(this, commandReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            s.startCore(intent.getStringExtra(AppStarter.CONFIG_EXTRA));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    /** A proxy opens no tunnel, so there is no socket to keep out of one. */
    @Override
    public boolean protect(int fd) {
        return true;
    }

    @Override
    public void start() {
        v = ConnectionStatus.CONNECTED;
        sendState(this, v, "V2rayProxyService");
    }

    @Override
    public void stop() {
        v = ConnectionStatus.DISCONNECTED;
        sendState(this, v, "V2rayProxyService");
        stopSelf();
    }

    /** Command broadcasts come from the app itself, so the receiver is not exported. */
    static void registerCommandReceiver(Context context, MultiActionReceiver receiver) {
        IntentFilter filter = new IntentFilter(AppStarter.COMMAND_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    static void sendState(Service service, ConnectionStatus status, String serviceType) {
        Intent intent = new Intent("V2RAY_SERVICE_STATICS_INTENT");
        intent.putExtra("CONNECTION_STATE_EXTRA", status);
        intent.putExtra("SERVICE_TYPE_EXTRA", serviceType);
        service.sendBroadcast(intent);
    }
}
