package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' internal (Dagger-style) provider: f() gives a value. */
public interface DD {
    Object f();
}
