/*
 * Wraps a PreferencesQueue of serialized token entries built from the given SharedPreferences and
 * executor. initTokenStore must be called before getToken or saveToken. All three synchronize on
 * the instance.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.storage.PreferencesQueue;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdStore {
    public static WeakReference cachedInstance;
    public PreferencesQueue tokenStore;
    public final ScheduledThreadPoolExecutor executor;
    public final SharedPreferences preferences;

    public InstanceIdStore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.executor = scheduledThreadPoolExecutor;
        this.preferences = sharedPreferences;
    }

    // Reads the head entry, stored as two parts separated by '!'.
    public final synchronized TokenEntry getToken() {
        String serialized = this.tokenStore.peek();
        if (!TextUtils.isEmpty(serialized)) {
            // The limit of -1 keeps trailing empty parts. So "a!" gives two parts and a TokenEntry
            // with an empty second value, while "a!b!c" gives three parts and the method returns
            // null.
            String[] split = serialized.split("!", -1);
            if (split.length == 2) {
                return new TokenEntry(split[0], split[1]);
            }
        }
        return null;
    }

    public final synchronized void initTokenStore() {
        this.tokenStore = PreferencesQueue.create(this.preferences, this.executor);
    }

    public final synchronized void saveToken(TokenEntry tokenEntry) {
        this.tokenStore.remove(tokenEntry.serialized);
    }
}
