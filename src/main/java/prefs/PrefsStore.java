/*
 * Wraps the default SharedPreferences of the given context. Callers read through the public prefs
 * field and write through edit(), which hands back a new editor on each call, so every write needs
 * its own apply or commit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's prefs store: a wrapper of the default SharedPreferences of the context it was built with. */
public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        // The store is fixed when it is built, so it always follows the context passed to the
        // constructor.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
