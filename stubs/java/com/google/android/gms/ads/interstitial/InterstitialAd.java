package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad content: show() only posts the
 * close to the main looper, where the content callback set by then is told the ad was dismissed.
 */
public class InterstitialAd {
    public FullScreenContentCallback contentCallback;

    public void setContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
