package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal provider of Kd. */
public class zf implements DD {
    private final Kd kd;

    public zf(Kd kd) {
        this.kd = kd;
    }

    @Override
    public Kd f() {
        return kd;
    }
}
