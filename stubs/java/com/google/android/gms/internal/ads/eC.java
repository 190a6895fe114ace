package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal result channel: s1 pushes one result. */
public interface eC {
    void s1(Object result);
}
