package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' internal factory provider; a kind of DD. */
public interface yD extends DD {
}
