/*
 * Runs one of two jobs against an Nl, chosen by the mode passed in. Mode 0 takes the Nl's lock
 * and, unless nl.c is already set, reports a timeout with the time elapsed since nl.d. It also
 * completes nl.e with an exception. Any other mode flushes the reporter's queued events once, with
 * an init_finished event added, and then calls nl.o.b() and sets nl.b.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adflags.AdFlags;

public final class Il implements Runnable {
    public final Nl t;
    public final int s;

    public Il(Nl nl, int mode) {
        this.t = nl;
        this.s = mode;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so every other mode value takes the event-flush path.
        switch (this.s) {
            case 0:
                a();
                return;
            default:
                Nl nl = this.t;
                vl reporter = nl.l;
                synchronized (reporter) {
                    K7 flag = O7.P1;
                    // Both checks must pass. reporter.d is set only after the loop, so later runs
                    // on the same reporter skip the whole block.
                    if ((Boolean) AdFlags.instance.flags.a(flag) && !reporter.d) {
                        HashMap event = reporter.e();
                        event.put("action", "init_finished");
                        reporter.b.add(event);
                        ArrayList events = reporter.b;
                        int size = events.size();
                        // Each queued map, including the init_finished event just added, goes to
                        // reporter.f with false.
                        for (int i = 0; i < size; i++) {
                            reporter.f.a((Map) events.get(i), false);
                        }
                        reporter.d = true;
                    }
                }
                nl.o.b();
                nl.b = true;
                return;
        }
    }

    private final void a() {
        Nl nl = this.t;
        synchronized (nl) {
            if (!nl.c) {
                // Milliseconds since nl.d, later narrowed to int. For example, nl.d at 1000 and a
                // clock of 6000 give 5000.
                long elapsedRealtime = SystemClock.elapsedRealtime() - nl.d;
                s1.i_2 services = s1.i_2.A;
                services.j.getClass();
                nl.d("com.google.android.gms.ads.MobileAds", (int) elapsedRealtime, "Timeout.", false);
                nl.l.a("com.google.android.gms.ads.MobileAds", "timeout");
                nl.o.f("com.google.android.gms.ads.MobileAds", "timeout");
                nl.e.c(new Exception());
            }
        }
    }
}
