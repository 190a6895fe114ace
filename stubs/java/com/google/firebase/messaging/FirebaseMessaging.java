package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Messaging's entry point: holds the application context (`b`) and runs
 * delayed background tasks on one shared scheduler thread.
 */
public class FirebaseMessaging {
    private static ScheduledThreadPoolExecutor scheduler;

    public final Context b;

    public FirebaseMessaging(Context context) {
        this.b = context;
    }

    /** Runs the task once after the given number of seconds (0 runs it as soon as possible). */
    public static void b(Runnable task, long delaySeconds) {
        synchronized (FirebaseMessaging.class) {
            if (scheduler == null) {
                scheduler = new ScheduledThreadPoolExecutor(1);
            }
            scheduler.schedule(task, delaySeconds, TimeUnit.SECONDS);
        }
    }
}
