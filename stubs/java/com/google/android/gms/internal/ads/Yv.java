package com.google.android.gms.internal.ads;

import banner.BannerAd;

/** Stand-in for a Google Mobile Ads internal banner loader task. */
public interface Yv {
    BannerAd loadBanner();
}
