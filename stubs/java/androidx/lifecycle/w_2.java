package androidx.lifecycle;

import app.measurement.bridge.ConsentSettings;

/**
 * Stand-in for a merged task class; kind 8 is the measurement "triggers available" task, which
 * counts one trigger request on the service context held in `t`.
 */
public class w_2 implements Runnable {
    public final int kind;
    public Object t;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((ConsentSettings) t).triggerRequests++;
                return;
            default:
                return;
        }
    }
}
