package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' future callback: q on success, v on failure. */
public interface jw {
    void q(Object result);

    void v(Throwable error);
}
