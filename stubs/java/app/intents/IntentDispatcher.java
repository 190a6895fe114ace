package app.intents;

import android.content.Intent;

/** Stand-in for a library receiver target: handed each received intent. */
public interface IntentDispatcher {
    void dispatch(Intent intent);
}
