package app.storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Messaging's SharedPreferences-backed queue: entries are kept in memory
 * and stored, comma-separated in order, under the key {@link #KEY}; writes go through the given
 * executor.
 */
public final class PreferencesQueue {
    public static final String KEY = "topic_operation_queue";

    public final SharedPreferences preferences;
    public final Executor executor;
    public final ArrayDeque<String> entries = new ArrayDeque<>();

    private PreferencesQueue(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.executor = executor;
    }

    /** Builds a queue holding the entries already stored in the preferences. */
    public static PreferencesQueue create(SharedPreferences preferences, Executor executor) {
        PreferencesQueue queue = new PreferencesQueue(preferences, executor);
        String stored = preferences.getString(KEY, "");
        for (String entry : stored.split(",", -1)) {
            if (!entry.isEmpty()) {
                queue.entries.add(entry);
            }
        }
        return queue;
    }

    public String peek() {
        synchronized (entries) {
            return entries.peek();
        }
    }

    public boolean remove(Object entry) {
        synchronized (entries) {
            boolean removed = entries.remove(entry);
            if (removed) {
                final String joined = String.join(",", entries);
                executor.execute(() -> preferences.edit().putString(KEY, joined).commit());
            }
            return removed;
        }
    }
}
