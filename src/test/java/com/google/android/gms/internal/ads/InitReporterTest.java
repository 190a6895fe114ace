/*
 * Robolectric tests for the ads init reporting. Each test starts from cleared flag overrides and
 * an Nl that records sent events, listener calls and results in three lists. One Il kind reports
 * init finished and another reports a timeout. The tests check that each is reported once, that a
 * flag can switch it off, and that nothing is reported once init is complete. The last test builds
 * three ll factories from different suppliers and checks which given objects end up in each
 * product.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import adflags.AdFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitReporterTest {
    private final List<Map> sent = new ArrayList<>();
    private final List<String> told = new ArrayList<>();
    private final List<Exception> results = new ArrayList<>();
    private Nl nl;

    @Before
    public void setUp() {
        // Clearing the overrides puts every flag back to its default, so the P1 override set in
        // one test does not carry into the next.
        AdFlags.instance.flags.values.clear();
        // Sent events go to sent, listener calls go to told as text, and results go to results, so
        // a test can assert on all three.
        nl = new Nl(new vl((event, immediate) -> sent.add(event)), new Nl.Listener() {
            @Override
            public void b() {
                told.add("finished");
            }

            @Override
            public void f(String name, String event) {
                told.add(name + " " + event);
            }
        }, results::add);
    }

    @Test
    public void initFinishedIsReportedOnceHoweverOftenItRuns() {
        // This event is queued before init finishes.
        nl.l.a("adapter", "started");
        Il finished = new Il(nl, 1);
        finished.run();
        // Running twice is the point: the second run must add nothing.
        finished.run();
        // The event queued before init goes out with init_finished, each once.
        assertEquals(2, sent.size());
        assertEquals("started", sent.get(0).get("action"));
        assertEquals("init_finished", sent.get(1).get("action"));
        assertTrue(nl.b);
    }

    @Test
    public void initFinishedIsNotReportedWhileItsFlagIsOff() {
        // With P1 off, finishing init sends nothing, yet the listener still hears "finished" and
        // the done flag is still set.
        AdFlags.instance.flags.values.put(O7.P1, Boolean.FALSE);
        new Il(nl, 1).run();
        assertTrue(sent.isEmpty());
        assertFalse(nl.l.d);
        assertTrue(nl.b);
        assertEquals(List.of("finished"), told);
    }

    @Test
    public void timeoutIsReportedOnlyWhileInitIsIncomplete() {
        // Kind 0 runs while init is incomplete, so the timeout is recorded against the MobileAds
        // entry as not ready.
        new Il(nl, 0).run();
        Nl.Status status = nl.statuses.get("com.google.android.gms.ads.MobileAds");
        assertEquals("Timeout.", status.description);
        assertFalse(status.ready);
        assertEquals("timeout", ((Map) nl.l.b.get(0)).get("action"));
        assertEquals(List.of("com.google.android.gms.ads.MobileAds timeout"), told);
        // Exactly one result is recorded for the timeout.
        assertEquals(1, results.size());

        // Init is marked complete by hand, so the next timeout run must add neither a result nor
        // an event.
        nl.c = true;
        new Il(nl, 0).run();
        assertEquals(1, results.size());
        assertEquals(1, nl.l.b.size());
    }

    @Test
    public void llBuildsTheProductItsKindNames() {
        Context context = RuntimeEnvironment.getApplication();
        tf contextProvider = new tf(context);
        Wq wq = new Wq();
        Mq mq = new Mq();
        Sq sq = new Sq();
        // The first supplier set builds a kl that carries the sq passed through the first ih and
        // the name passed to zD.
        kl made0 = (kl) new ll(contextProvider, () -> new br(), () -> new rl(), new ih(sq, mq), new ih(null, mq),
                () -> new dn(), new zD("name")).f();
        assertSame(sq, made0.sq);
        assertEquals("name", made0.name);

        Kd kd = new Kd();
        DD b = contextProvider;
        DD c = () -> new ul();
        DD d = new zf(kd);
        DD g = () -> "second";
        DD h = () -> new s1.d();
        // The second set builds an ol that takes kd through zf and its two strings from the fifth
        // and sixth suppliers, "first" then "second".
        ol made1 = (ol) new ll(b, c, d, new Jh(wq), () -> "first", g, h).f();
        assertSame(kd, made1.kd);
        assertEquals("first second", made1.first + " " + made1.second);

        x1.a_2 info = new x1.a_2();
        Executor executor = Runnable::run;
        Of of = new Of();
        // The third set builds a Qn carrying the info passed through yf and the object passed
        // through zD. f() is called on it again below to compare two products.
        ll factory2 = new ll(() -> context, new yf(info), new Jh(wq), () -> executor, new zD(of), () -> new Yk(), () -> new jn());
        Qn made2 = (Qn) factory2.f();
        assertSame(info, made2.info);
        assertSame(of, made2.of);
        // Every Qn gets its own F9.
        assertNotSame(made2.f9, ((Qn) factory2.f()).f9);
    }
}
