package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal provider; a kind of DD. */
public interface xD extends DD {
}
