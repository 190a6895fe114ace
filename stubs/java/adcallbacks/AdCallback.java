package adcallbacks;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' AdLoadCallback: told when an ad loads or fails to load. */
public abstract class AdCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
