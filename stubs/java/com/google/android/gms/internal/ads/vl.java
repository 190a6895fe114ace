package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' initialization event reporter. Events are queued in b until
 * init has finished (d), then go straight to the sink f.
 */
public class vl {
    /** Where reported events go. */
    public interface Sink {
        void a(Map event, boolean immediate);
    }

    public boolean d;
    public final ArrayList b = new ArrayList();
    public final Sink f;

    public vl(Sink f) {
        this.f = f;
    }

    /** A new event map for this reporter. */
    public HashMap e() {
        return new HashMap();
    }

    public synchronized void a(String name, String action) {
        HashMap event = e();
        event.put("action", action);
        event.put("name", name);
        if (d) {
            f.a(event, false);
        } else {
            b.add(event);
        }
    }
}
