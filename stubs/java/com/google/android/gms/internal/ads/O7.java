package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' flag definitions. P1 (report init_finished) is on by default;
 * ka (load through the background config task) is off.
 */
public final class O7 {
    public static final K7 P1 = new K7("init_finished_reporting", Boolean.TRUE);
    public static final K7 ka = new K7("background_ad_load", Boolean.FALSE);

    private O7() {
    }

    /** Would load the flag values for this context; the defaults and AdFlags overrides are all there is. */
    public static void a(Context context) {
    }
}
