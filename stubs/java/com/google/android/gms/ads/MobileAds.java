package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' MobileAds entry point: there is no SDK to start, so initialize does nothing. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
