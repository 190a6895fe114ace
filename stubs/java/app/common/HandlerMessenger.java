package app.common;

import android.os.Handler;

/** Stand-in for a library message sender: a handler and the payload it is sent. */
public class HandlerMessenger {
    public final Handler handler;
    public final Object payload;

    public HandlerMessenger(Handler handler, Object payload) {
        this.handler = handler;
        this.payload = payload;
    }
}
