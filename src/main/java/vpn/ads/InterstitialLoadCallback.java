/*
 * Routes a load result to one of four static source holders, picked by the index given at
 * construction. Each case touches only its own holder, and a failure also passes control on to
 * AdManager. The switch has no case for 3: index 3, and any value outside 0..2, goes to
 * FourthInterstitial through default.
 */
package vpn.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of one interstitial source (index 0 first through 3 fourth). A loaded ad is
 * stored in its source. A failure clears the source's loading flag, counts in
 * AdManager.failCount and counts as that source's close in the current ad flow.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Fixed for the life of the callback. A negative index or one above 3 also selects the fourth
     * source.
     */
    public final int index;

    public InterstitialLoadCallback(int index) {
        this.index = index;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (index) {
            case 0:
                // The ad is stored before the flags change, so when isLoaded reads true,
                // interstitialAd is already set on this thread.
                FirstInterstitial.interstitialAd = ad;
                FirstInterstitial.isLoaded = true;
                // isLoading is cleared here as well as on failure, so every load ends with
                // isLoading false.
                FirstInterstitial.isLoading = false;
                FirstInterstitial.log("loaded");
                break;
            case 1:
                SecondInterstitial.interstitialAd = ad;
                SecondInterstitial.isLoaded = true;
                SecondInterstitial.isLoading = false;
                SecondInterstitial.log("loaded");
                break;
            case 2:
                ThirdInterstitial.interstitialAd = ad;
                ThirdInterstitial.isLoaded = true;
                ThirdInterstitial.isLoading = false;
                ThirdInterstitial.log("loaded");
                break;
            default:
                FourthInterstitial.interstitialAd = ad;
                FourthInterstitial.isLoaded = true;
                FourthInterstitial.isLoading = false;
                FourthInterstitial.log("loaded");
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (index) {
            case 0:
                FirstInterstitial.isLoading = false;
                // error.message is joined into the text as it is, so a null message prints as
                // "null".
                FirstInterstitial.log("failed: " + error.message);
                break;
            case 1:
                SecondInterstitial.isLoading = false;
                SecondInterstitial.log("failed: " + error.message);
                break;
            case 2:
                ThirdInterstitial.isLoading = false;
                ThirdInterstitial.log("failed: " + error.message);
                break;
            default:
                FourthInterstitial.isLoading = false;
                FourthInterstitial.log("failed: " + error.message);
                break;
        }
        // This is one counter shared by all four sources, so it holds the total number of failed
        // loads, whichever source failed.
        AdManager.failCount++;
        // It passes the same false that a dismissed ad passes, so AdManager handles a failed load
        // the same way it handles a closed ad and the current flow goes on.
        AdManager.onAdClosed(false);
    }
}
