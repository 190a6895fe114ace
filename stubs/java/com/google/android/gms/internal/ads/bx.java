package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal error message: an error code and its text. */
public final class bx {
    public final int code;
    public final String message;

    public bx(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
