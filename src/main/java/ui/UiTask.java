/*
 * Runs a main-thread step on behalf of a VPN status receiver. It takes the main activity from the
 * receiver and the tunnel state from the intent's CONNECTION_STATE_EXTRA. Kind 6 and default share
 * one branch, so every kind runs the same code.
 */
package ui;

import android.content.Intent;

import com.ixtabex.vpndrop.MainActivity;

import app.connection.ConnectionStatus;
import app.handlers.ActivityTask;
import app.handlers.VpnStatusReceiver;

/**
 * A UI-thread step chosen by kind. 6 handles the tunnel state broadcast that the main screen's
 * connect receiver gets while a connection is being made (state 2): CONNECTED saves the server
 * and goes on to the connect step (saveServerAndConnect), DISCONNECTED to the connection-failed
 * step (ActivityTask 4).
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Intent intent;

    public UiTask(Object target, int kind, Intent intent) {
        this.target = target;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
            default:
                // target is cast to VpnStatusReceiver whatever the kind, so any other target type
                // throws ClassCastException.
                MainActivity activity = ((VpnStatusReceiver) target).activity;
                // The broadcast repeats while the tunnel runs, so only a pending connection reacts.
                if (activity.connectionState.intValue() != 2) {
                    return;
                }
                // The extra is compared by reference with the ConnectionStatus constants. A
                // missing extra (null) or any other state falls through, and nothing happens.
                Object state = intent.getSerializableExtra("CONNECTION_STATE_EXTRA");
                if (state == ConnectionStatus.CONNECTED) {
                    MainActivity.saveServerAndConnect(activity);
                } else if (state == ConnectionStatus.DISCONNECTED) {
                    // The failure step runs at once on the current thread rather than being
                    // posted.
                    new ActivityTask(activity, 4).run();
                }
                return;
        }
    }
}
