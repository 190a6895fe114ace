package com.google.android.gms.ads.interstitial;

import adcallbacks.AdCallback;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: the load callback of an interstitial. */
public abstract class InterstitialAdLoadCallback extends AdCallback<InterstitialAd> {
}
