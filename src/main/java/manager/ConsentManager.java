/*
 * Reads the consent info once, at construction, and later reads see that same object. requesting
 * starts false; the consent step clears it once ads are allowed.
 */
package manager;

import android.content.Context;

import consent.ConsentSdk;

/**
 * The app's consent manager: holds the app's consent information. One shared instance, created
 * on first use by the start screen.
 */
public final class ConsentManager {
    public static ConsentManager instance;

    public final Object consentInfo;
    public boolean requesting;

    public ConsentManager(Context context) {
        this.consentInfo = ConsentSdk.getInstance(context).provider.getConsentInfo();
    }
}
