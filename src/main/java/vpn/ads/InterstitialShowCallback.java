/*
 * Passes a shown interstitial's full-screen events back to AdManager's static state, and handles
 * only dismissal. The activity and index are kept from construction.
 */
package vpn.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of one shown interstitial (index 0 first through 3 fourth). Its dismissal
 * ends the showing that showAdByType set and counts as that source's close in the current ad flow.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final int index;

    public InterstitialShowCallback(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // isShowing is cleared before onAdClosed runs, so the close handling already sees no ad on
        // screen.
        AdManager.isShowing = false;
        // It uses the same false argument as a failed load, so both paths end the source's turn
        // the same way.
        AdManager.onAdClosed(false);
    }
}
