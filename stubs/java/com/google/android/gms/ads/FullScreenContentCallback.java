package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: told when a full-screen ad is closed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
