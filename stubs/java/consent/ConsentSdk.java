package consent;

import android.app.Activity;
import android.content.Context;

import app.handlers.ConsentResultHandler;

import consentsdk.ConsentCache;
import consentsdk.ConsentRegistry;
import consentsdk.ConsentSupport;

/**
 * Stand-in for UMP's component container: one per process, holding the consent-information
 * source and the consent-form loader provider over one shared storage.
 */
public class ConsentSdk {
    private static ConsentSdk instance;

    public final ConsentSource provider;
    public final LazyProvider formLoaderProvider;

    private ConsentSdk(Context context) {
        ConsentSupport.register(new ConsentCache(context));
        ConsentCache cache = ConsentRegistry.cache;
        this.provider = new ConsentSource(new ConsentInfo(cache));
        this.formLoaderProvider = new LazyProvider(cache);
    }

    public static synchronized ConsentSdk getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentSdk(context.getApplicationContext());
        }
        return instance;
    }

    // Consent is never required here, so no form is shown and the handler is told at once.
    public static void loadAndShowFormIfRequired(Activity activity, ConsentResultHandler dismissedHandler) {
        dismissedHandler.onConsentResult(null);
    }
}
