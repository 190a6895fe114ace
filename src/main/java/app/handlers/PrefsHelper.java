/*
 * Holds one shared SharedPreferences object and sets a boolean flag in it. MainButtonListener
 * reads that flag to decide whether the one-time notice has already been shown.
 */
package app.handlers;

import android.content.SharedPreferences;

import strings.StringDecoder;

public abstract class PrefsHelper {
    /**
     * This stays null until it is assigned outside this class; while it is null, markFlagSet does
     * nothing and the flag counts as unset.
     */
    public static SharedPreferences prefs;

    public static void markFlagSet() {
        SharedPreferences localSharedPreferences = prefs;
        if (localSharedPreferences != null) {
            SharedPreferences.Editor edit = localSharedPreferences.edit();
            edit.putBoolean(StringDecoder.decode(-6535462092343L), true);
            // apply() writes in the background, so a read straight after may still see the old
            // value on disk, though the in-memory value is already updated.
            edit.apply();
        }
    }

    static {
        // The decoded results are discarded.
        StringDecoder.decode(-6312123792951L);
        StringDecoder.decode(-5874037128759L);
    }
}
