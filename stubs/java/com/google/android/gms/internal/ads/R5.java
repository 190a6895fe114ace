package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal broadcast target told a code through c(int). */
public interface R5 {
    void c(int code);
}
