package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement feature-flag read whose result the caller discards. */
public final class V3_2 {
    public static void a() {
    }
}
