package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads client-side flag holder; j (background loading allowed) is off. */
public final class k8 {
    public static final k8 j = new k8(Boolean.FALSE);

    public Object value;

    public k8(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
