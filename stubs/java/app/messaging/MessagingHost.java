package app.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stand-in for Firebase Messaging's background sync task. A run while the device is offline
 * registers a one-shot connectivity receiver (MultiActionReceiver kind 0) that schedules the
 * task again once a network is connected.
 */
public class MessagingHost implements Runnable {
    public final Object firebaseMessaging;

    public MessagingHost(FirebaseMessaging firebaseMessaging) {
        this.firebaseMessaging = firebaseMessaging;
    }

    public boolean isDeviceConnected() {
        Context context = ((FirebaseMessaging) firebaseMessaging).b;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        // Unlike Firebase's SyncTask, a connected run refreshes no token and reschedules nothing.
        if (!isDeviceConnected()) {
            new MultiActionReceiver(this, 0).registerConnectivityReceiver();
        }
    }
}
