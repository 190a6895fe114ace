/*
 * Holds the second interstitial source's state in static fields, so there is one per process.
 * AdManager and the index-1 load and show callbacks share it, and the private constructor stops
 * anyone making an instance.
 */
package vpn.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The second interstitial ad source: its activity, its dialog and overlay, its ad unit and the
 * loaded ad with its loading and loaded flags. AdManager loads and shows it; the load and show
 * callbacks with index 1 update it.
 */
public final class SecondInterstitial {
    public static Activity activity;
    public static Dialog dialog;
    public static View overlay;
    // Nothing in the app sets the unit: it stays empty, which never equals the value AdManager compares it with, so loads go ahead.
    public static String adUnitId = "";
    /**
     * The load callback clears this flag whether the load succeeds or fails.
     */
    public static boolean isLoading;
    /**
     * Set only on a successful load, after interstitialAd is stored. getPriority then returns 2.
     */
    public static boolean isLoaded;
    public static InterstitialAd interstitialAd;

    private SecondInterstitial() {
    }

    /**
     * @return 2 while an ad is loaded, else 0; AdManager prefers the lowest positive value
     */
    public static long getPriority() {
        return isLoaded ? 2 : 0;
    }

    public static void log(String message) {
        // Writes debug-level messages under the source's own tag, which the load callback uses for
        // its success and failure messages.
        Log.d("SecondInterstitial", message);
    }
}
