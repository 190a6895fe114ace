package adload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdLoadRequest;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd.load: no ad ever fills, so every load reports a
 * "no fill" error (code 3) to the callback on the main looper.
 */
public final class InterstitialLoader {
    private InterstitialLoader() {
    }

    public static void load(Activity activity, String adUnitId, AdLoadRequest request, InterstitialAdLoadCallback callback) {
        // Ignores its arguments and always fails; the real SDK can fill.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "no fill")));
    }
}
