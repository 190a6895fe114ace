package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal module provider: b.t is the module's value, a() its Mq. */
public class ih implements yD {
    /** The module the provider reads. */
    public static final class Module {
        public final Object t;

        public Module(Object t) {
            this.t = t;
        }
    }

    public final Module b;
    private final Mq mq;

    public ih(Object t, Mq mq) {
        this.b = new Module(t);
        this.mq = mq;
    }

    public Mq a() {
        return mq;
    }

    @Override
    public Object f() {
        return a();
    }
}
