/*
 * A single static reference that outlives the activity's pause, so it can point at an activity
 * that has since been destroyed.
 */
package app.tracking;

import android.app.Activity;

/**
 * The activity last resumed. Appdelegate's lifecycle callbacks set it; it stays set while the app
 * is in the background, so the background timeout can close that activity's task.
 */
public final class ActivityTracker {
    public static Activity currentActivity;

    private ActivityTracker() {
    }
}
