package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' initialization tracker: its reporter l, its listener o, the
 * result e, the init flags b (finished) and c (completed, no timeout), the start time d and the
 * adapter statuses recorded through d(...).
 */
public class Nl {
    /** Told when init finishes (b) and of an adapter event (f). */
    public interface Listener {
        void b();

        void f(String name, String event);
    }

    /** Completed with an exception on timeout. */
    public interface Result {
        void c(Exception e);
    }

    /** One adapter's status. */
    public static final class Status {
        public final int latency;
        public final String description;
        public final boolean ready;

        public Status(int latency, String description, boolean ready) {
            this.latency = latency;
            this.description = description;
            this.ready = ready;
        }
    }

    public final vl l;
    public final Listener o;
    public final Result e;
    public boolean b;
    public boolean c;
    public long d;
    public final Map<String, Status> statuses = new LinkedHashMap<>();

    public Nl(vl l, Listener o, Result e) {
        this.l = l;
        this.o = o;
        this.e = e;
        this.d = SystemClock.elapsedRealtime();
    }

    public synchronized void d(String name, int latency, String description, boolean ready) {
        statuses.put(name, new Status(latency, description, ready));
    }
}
