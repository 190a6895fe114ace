package events;

import android.os.Bundle;

/** Stand-in for the measurement SDK's client-side event listener. */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
