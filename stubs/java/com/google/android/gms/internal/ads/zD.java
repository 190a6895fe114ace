package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' instance provider: always gives a. */
public class zD implements yD {
    public final Object a;

    public zD(Object a) {
        this.a = a;
    }

    @Override
    public Object f() {
        return a;
    }
}
