package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' provides-method null check. */
public final class Wt {
    private Wt() {
    }

    public static Object z(Object value) {
        if (value == null) {
            throw new NullPointerException("provided value is null");
        }
        return value;
    }
}
