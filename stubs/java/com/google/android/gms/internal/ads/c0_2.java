package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal: the last HDMI audio-plug state (0 unknown, 1 unplugged, 2 plugged). */
public final class c0_2 {
    public static int b;

    private c0_2() {
    }
}
