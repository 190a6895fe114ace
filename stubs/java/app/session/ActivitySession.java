package app.session;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' ad-overlay session: the activity it runs in and its state code. */
public final class ActivitySession {
    public final Activity activity;
    public int state;

    public ActivitySession(Activity activity) {
        this.activity = activity;
    }
}
