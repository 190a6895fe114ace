/*
 * Holds the first interstitial source's state entirely in static fields, so there is exactly one
 * per process. AdManager and the index-0 load and show callbacks all share these fields, and the
 * private constructor stops anyone making an instance.
 */
package vpn.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The first interstitial ad source: its activity, its dialog and overlay, its ad unit and the
 * loaded ad with its loading and loaded flags. AdManager loads and shows it; the load and show
 * callbacks with index 0 update it.
 */
public final class FirstInterstitial {
    public static Activity activity;
    public static Dialog dialog;
    public static View overlay;
    // Nothing in the app sets the unit: it stays empty, which never equals the value AdManager compares it with, so loads go ahead.
    public static String adUnitId = "";
    /**
     * The load callback sets isLoading false both when a load succeeds and when it fails.
     */
    public static boolean isLoading;
    /**
     * Set true by the load callback only on success, and only after interstitialAd is stored, so
     * getPriority turns 1 only with an ad in place.
     */
    public static boolean isLoaded;
    public static InterstitialAd interstitialAd;

    private FirstInterstitial() {
    }

    /**
     * @return 1 while an ad is loaded, else 0; AdManager prefers the lowest positive value
     */
    public static long getPriority() {
        return isLoaded ? 1 : 0;
    }

    public static void log(String message) {
        // Writes debug-level messages under the source's own tag. The load callback uses it for
        // its "loaded" and "failed" messages.
        Log.d("FirstInterstitial", message);
    }
}
