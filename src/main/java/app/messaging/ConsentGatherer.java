/*
 * Builds a SubscriptionManager each time it is called as a Callable, passing in the constructor's
 * collaborators plus an InstanceIdStore shared through a weakly held static cache. The store is
 * looked up or created under the InstanceIdStore class lock, so concurrent calls reuse one
 * instance for as long as it stays reachable.
 */
package app.messaging;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ConsentGatherer implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final RequestStore requestStore;
    public final SyncHandler syncHandler;

    public ConsentGatherer(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging firebaseMessaging, RequestStore requestStore, SyncHandler syncHandler) {
        this.context = context;
        this.executor = executor;
        this.messaging = firebaseMessaging;
        this.requestStore = requestStore;
        this.syncHandler = syncHandler;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
        FirebaseMessaging firebaseMessaging = this.messaging;
        RequestStore requestStore = this.requestStore;
        SyncHandler syncHandler = this.syncHandler;
        InstanceIdStore instanceIdStore = null;
        // Locking on the class makes the read, check, create and publish steps one atomic
        // sequence; without it two threads could each build a store over the same preferences
        // file.
        synchronized (InstanceIdStore.class) {
            WeakReference weakReference = InstanceIdStore.cachedInstance;
            if (weakReference != null) {
                instanceIdStore = (InstanceIdStore) weakReference.get();
            }
            if (instanceIdStore == null) {
                instanceIdStore = new InstanceIdStore(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE), scheduledThreadPoolExecutor);
                // This must run before the store is published, because getToken and saveToken
                // dereference tokenStore and would throw NullPointerException on an instance that
                // skipped it.
                instanceIdStore.initTokenStore();
                // Only a weak reference is kept, so once no SubscriptionManager holds the store it
                // can be collected, and the next call builds and initializes a fresh one.
                InstanceIdStore.cachedInstance = new WeakReference(instanceIdStore);
            }
        }
        return new SubscriptionManager(firebaseMessaging, requestStore, instanceIdStore, syncHandler, context, scheduledThreadPoolExecutor);
    }
}
