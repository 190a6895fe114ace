/*
 * Compares its own timestamp with the shared CallAPI.defaultValue when the reply arrives. A reply
 * that comes after a newer request has overwritten that value is dropped without any trace.
 */
package config;

import android.util.Log;

import com.ixtabex.vpndrop.CallAPI;

import com.android.volley.Response;

/**
 * Reply listener of the timestamped request that TaskRunner 11 sends. It holds the timestamp that
 * went into the request's URL; only the reply to the latest such request (the one whose timestamp
 * CallAPI.defaultValue still holds) is taken, and it is logged.
 */
public final class TimestampCallback implements Response.Listener<String> {
    public final String timestamp;

    public TimestampCallback(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void onResponse(String response) {
        // equals is called on the stored timestamp, so a null CallAPI.defaultValue just fails the
        // check, while a null timestamp would throw NullPointerException.
        if (timestamp.equals(CallAPI.defaultValue)) {
            Log.d(CallAPI.TAG, response);
        }
    }
}
