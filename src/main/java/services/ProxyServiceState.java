/*
 * Reacts to a successful consent-info update by asking the consent SDK to load its form and show
 * it if needed. It passes a result handler built around this object with kind 1, and the manager,
 * activity and delegate stay in public fields that the handler can reach when the form step ends.
 */
package services;

import android.app.Activity;

import app.handlers.ConsentResultHandler;
import com.google.android.gms.internal.ads.Zb;
import consent.ConsentInfoUpdateListener;
import consent.ConsentSdk;
import manager.ConsentManager;

/**
 * Consent-info update success for the start screen: shows the consent form if one is required,
 * and when it is dismissed (or none is needed) runs the delegate's consent-gathering-complete step.
 */
public final class ProxyServiceState implements ConsentInfoUpdateListener {
    public final ConsentManager manager;
    public final Activity activity;
    /**
     * Typed as Object, but the constructor only takes a Zb, so this holds a Zb or null.
     */
    public final Object delegate;

    public ProxyServiceState(ConsentManager manager, Activity activity, Zb delegate) {
        this.manager = manager;
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The activity is the screen the form is shown over.
        ConsentSdk.loadAndShowFormIfRequired(activity, new ConsentResultHandler(this, 1));
    }
}
