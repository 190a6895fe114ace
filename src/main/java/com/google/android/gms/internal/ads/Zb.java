/*
 * Keeps a context or screen in target and an ad unit id or manager in extra, depending on the
 * constructor, and kind says which pairing is in place. x ignores all fields and always reports a
 * failed load. b acts only for kind 3, reading the manager's consent info and updating the screen.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import adcallbacks.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.ixtabex.vpndrop.Optimize;
import consent.ConsentInfo;
import manager.ConsentManager;
import strings.StringDecoder;

/**
 * Two roles by kind. Kind 0 loads an ad for adUnitId (x); no ad fills. Kind 3 is the start screen's
 * consent-gathering-complete step (b): once consent allows ad requests it stores that, launches the
 * splash once and clears the manager's requesting flag.
 */
public final class Zb {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;

    /**
     * Used for the ad role; flag is fixed false here, while the other constructor takes it from
     * the caller.
     */
    public Zb(Context context, int kind, String adUnitId) {
        this.kind = kind;
        this.target = context;
        this.extra = adUnitId;
        this.flag = false;
    }

    public Zb(Optimize optimize, ConsentManager manager, int kind, boolean flag) {
        this.kind = kind;
        this.target = optimize;
        this.extra = manager;
        this.flag = flag;
    }

    // No ad ever fills: the callback is told so (code 3, no fill) on the main looper.
    public final void x(final AdCallback callback) {
        // Posting to the main looper delivers the failure later on the UI thread, even when x is
        // called from another thread, so the callback never runs inside x.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public final void b() {
        switch (kind) {
            case 3: {
                Optimize optimize = (Optimize) this.target;
                ConsentManager manager = (ConsentManager) this.extra;
                // The manager keeps consentInfo as Object, so it must be a ConsentInfo or this
                // cast throws.
                ConsentInfo consentInfo = (ConsentInfo) manager.consentInfo;
                // When consent does not yet allow ads, nothing changes, including requesting, so
                // the manager stays marked as requesting.
                if (consentInfo.canRequestAds()) {
                    PreferenceManager.getDefaultSharedPreferences(optimize).edit().putBoolean(StringDecoder.decode(-4864719814199L), true).apply();
                    // isDialogShown makes the splash launch only once; a later completion finds it
                    // true and only clears requesting.
                    if (!optimize.isDialogShown) {
                        optimize.isDialogShown = Boolean.TRUE;
                        optimize.proceedToSplash();
                    }
                    manager.requesting = false;
                }
                return;
            }
            default:
                return;
        }
    }
}
