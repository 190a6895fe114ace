package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal provider of Wq. */
public class Jh implements yD {
    private final Wq wq;

    public Jh(Wq wq) {
        this.wq = wq;
    }

    public Wq a() {
        return wq;
    }

    @Override
    public Object f() {
        return a();
    }
}
