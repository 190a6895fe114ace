package app.container;

import android.content.Context;

import volley.RequestQueue;

/** Stand-in for Volley's newRequestQueue helper: every call makes a new queue and starts it. */
public final class AppContainer {
    private AppContainer() {}

    public static RequestQueue getRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }
}
