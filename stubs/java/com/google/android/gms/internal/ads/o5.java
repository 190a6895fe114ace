package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal broadcast target told through c(). */
public interface o5 {
    void c();
}
