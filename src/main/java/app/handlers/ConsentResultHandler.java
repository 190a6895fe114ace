/*
 * Routes a consent-result callback by the action code given at construction, and casts the stored
 * target to a different type for each code. Action 0 reads the splash screen's consent status
 * under the consent info's lock and, when status 3 is stored, clears the pending start flag,
 * starting loading if both start flags were set. It then asks the consent SDK's lazily provided
 * form loader to load a form with a new callback and dialog holder. Any other action forwards to
 * the delegate held by a proxy service state.
 */
package app.handlers;

import com.google.android.gms.internal.ads.Zb;
import com.ixtabex.vpndrop.Splash;

import consent.LazyProvider;
import consent.ConsentInfo;
import consent.ConsentFormLoader;
import consent.ConsentSdk;
import errors.ConsentError;
import libversion.DataHolder;
import app.dialogs.DialogHolder;
import services.ProxyServiceState;

public final class ConsentResultHandler {

    /**
     * Untyped so one class can serve several callbacks; the real type depends on action, and a
     * mismatched pair fails with ClassCastException.
     */
    public final Object target;
    public final int action;

    public ConsentResultHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onConsentResult(ConsentError error) {
        switch (action) {
            case 0: {
                DataHolder holder = (DataHolder) this.target;
                ConsentInfo consentInformation = ((Splash) holder.value).consentInfo;
                boolean loaded;
                // The loaded flag is read under the consent info's lock, and the lock is released
                // before preferences are read.
                synchronized (consentInformation.lock) {
                    loaded = consentInformation.loaded;
                }
                // Status counts as 0 until loading has finished, so stored preferences are ignored
                // before then; only status 3 enters the start branch.
                if ((loaded ? consentInformation.storage.prefs.getInt("consent_status", 0) : 0) == 3) {
                    if (((Splash) holder.value).pendingStart && ((Splash) holder.value).readyToStart) {
                        Splash splash = (Splash) holder.value;
                        // pendingStart is cleared in both branches, so a later result with status
                        // 3 does not start loading again unless the flag is set anew.
                        splash.pendingStart = Boolean.FALSE;
                        splash.startLoading();
                    } else {
                        ((Splash) holder.value).pendingStart = Boolean.FALSE;
                    }
                }
                Splash splash2 = (Splash) holder.value;
                // The form load runs whatever the status was, including when nothing was started
                // above.
                DataHolder callback = new DataHolder((Object) splash2, 11);
                DialogHolder dialogHolder = new DialogHolder(8);
                ((ConsentFormLoader) ((LazyProvider) ConsentSdk.getInstance(splash2).formLoaderProvider).get())
                        .load(callback, dialogHolder);
                return;
            }
            default:
                ((Zb) ((ProxyServiceState) this.target).delegate).b();
                return;
        }
    }
}
