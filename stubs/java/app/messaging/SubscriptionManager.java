/*
 * Only stores its six constructor arguments, unlike Firebase Messaging's topics subscriber, which
 * sends queued topic subscriptions.
 */
package app.messaging;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Stand-in for Firebase Messaging's topics subscriber: holds the parts it works with. */
public final class SubscriptionManager {
    public final FirebaseMessaging messaging;
    public final RequestStore requestStore;
    public final InstanceIdStore store;
    public final SyncHandler syncHandler;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;

    public SubscriptionManager(FirebaseMessaging messaging, RequestStore requestStore, InstanceIdStore store,
                               SyncHandler syncHandler, Context context, ScheduledThreadPoolExecutor executor) {
        this.messaging = messaging;
        this.requestStore = requestStore;
        this.store = store;
        this.syncHandler = syncHandler;
        this.context = context;
        this.executor = executor;
    }
}
