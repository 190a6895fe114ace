package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' VersionInfoParcel provider. */
public class yf implements DD {
    private final x1.a_2 info;

    public yf(x1.a_2 info) {
        this.info = info;
    }

    public x1.a_2 a() {
        return info;
    }

    @Override
    public Object f() {
        return a();
    }
}
