/*
 * Runs one of three deferred actions, picked by the kind given at construction, and each kind
 * reads the three Object fields as different types. Kinds 7 and 10 have their own branches, and
 * every other kind falls into the ad-load branch. The task works only when the caller pairs each
 * kind with the right argument types, because the casts fail at run time otherwise.
 */
package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Zb;

import adcallbacks.AdCallback;
import adconfig.AdConfig;
import app.work.TaskRunner;

/**
 * A deferred step chosen by kind, on three values. 7 (main screen, config, key) stores the server
 * config under the key. 10 (three lines of the splash waiting dialog) shows the first line and,
 * through TaskRunner kinds 18 and 17, the second (primaryText) and third (secondaryText) three
 * seconds apart. 3 (context, ad config, callback) loads the ad off the main thread.
 */
public final class ConfigTask implements Runnable {
    public final Object target;
    public final Object primaryText;
    public final Object secondaryText;
    public final int kind;
    public final boolean flag;

    /**
     * flag is stored but run never reads it, so the kind alone picks the branch.
     */
    public ConfigTask(Object target, Object primaryText, Object secondaryText, int kind, boolean flag) {
        this.target = target;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * This is the usual constructor, and it leaves flag false.
     */
    public ConfigTask(Object target, Object primaryText, Object secondaryText, int kind) {
        this(target, primaryText, secondaryText, kind, false);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // Kind 7 reads target as a Context, secondaryText as the key and primaryText as
                // the value. apply() updates the in-memory prefs at once and writes to disk later,
                // so a read soon after already sees the new value.
                PreferenceManager.getDefaultSharedPreferences((Context) target).edit()
                        .putString((String) secondaryText, (String) primaryText).apply();
                return;
            case 10:
                ((TextView) target).setVisibility(View.VISIBLE);
                // Kind 10 reads target as a TextView. The posted TaskRunner keeps a reference to
                // this task, so when it fires 3000 ms later on the main looper it can still reach
                // primaryText and secondaryText.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 18), 3000);
                return;
            // Every kind other than 7 and 10 lands here, not only 3. target must be a Context,
            // primaryText an AdConfig and secondaryText an AdCallback, or the casts throw
            // ClassCastException.
            case 3:
            default:
                new Zb((Context) target, 0, ((AdConfig) primaryText).adUnitId).x((AdCallback) secondaryText);
                return;
        }
    }
}
