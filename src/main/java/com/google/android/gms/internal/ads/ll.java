/*
 * Acts as a provider whose mode, fixed by whichever constructor ran, decides what f() builds: kl
 * for mode 0, ol for mode 1, Qn for any other. Each constructor stores its seven dependencies in
 * the same fields. f() casts those fields back to the types the matching constructor took, so a
 * field's type and the mode must stay in step. Every call of f() asks the stored providers again,
 * and mode 2 creates a fresh F9 each time.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ll implements yD {
    /**
     * Mode selector, set only by the constructors: 0, 2 or 1 in their order of appearance.
     */
    public final int a;
    public final DD b;
    public final DD c;
    public final DD d;
    public final yD f;
    public final DD e;
    public final DD g;
    public final DD h;

    public ll(tf b, xD c, xD d, ih f, ih g, xD e, yD h) {
        this.a = 0;
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.e = e;
        this.h = h;
    }

    public ll(xD b, yf c, Jh d, xD e, zD f, xD g, xD h) {
        this.a = 2;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public ll(DD b, DD c, DD d, Jh f, xD e, DD g, DD h) {
        this.a = 1;
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.e = e;
        this.g = g;
        this.h = h;
    }

    @Override
    public final Object f() {
        switch (this.a) {
            case 0: {
                // The casts follow the first constructor, where b is a tf and f and g are ih.
                Context context = ((tf) this.b).a();
                br brValue = (br) this.c.f();
                rl rlValue = (rl) this.d.f();
                // sq is read straight from the nested field of the ih in f rather than through a
                // provider call.
                Sq sq = (Sq) ((ih) this.f).b.t;
                Wt.z(sq);
                Mq mq = ((ih) this.g).a();
                dn dnValue = (dn) this.e.f();
                String s = (String) ((yD) this.h).f();
                return new kl(context, brValue, rlValue, sq, mq, dnValue, s);
            }
            case 1: {
                Context context = ((tf) this.b).a();
                ul ulValue = (ul) this.c.f();
                Kd kd = ((zf) this.d).f();
                Wq wq = ((Jh) this.f).a();
                String s = (String) this.e.f();
                String s2 = (String) this.g.f();
                s1.d dValue = (s1.d) this.h.f();
                return new ol(context, ulValue, kd, wq, s, s2, dValue);
            }
            default: {
                // Mode 2 gets its Context from a provider call on b, unlike the other modes, which
                // call tf.a().
                Context context = (Context) this.b.f();
                x1.a_2 info = ((yf) this.c).a();
                Wq wq = ((Jh) this.d).a();
                Executor executor = (Executor) this.e.f();
                // The zD's field a is read directly, so this value is whatever that zD already
                // holds.
                Of of = (Of) ((zD) this.f).a;
                Yk yk = (Yk) this.g.f();
                F9 f9 = new F9();
                jn jnValue = (jn) this.h.f();
                return new Qn(context, info, wq, executor, of, yk, f9, jnValue);
            }
        }
    }
}
