package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consentsdk.ConsentCache;
import results.ActivityResultHandler;

/**
 * Stand-in for UMP's consent information. An update always answers "consent not required": it
 * stores status 1 and reports success on the main looper; the failure listener is never called.
 */
public class ConsentInfo {
    public final Object lock = new Object();
    public boolean loaded;
    public final ConsentCache storage;

    public ConsentInfo(ConsentCache storage) {
        this.storage = storage;
    }

    /**
     * The activity and params are ignored here, while UMP sends the params' debug and
     * under-age-of-consent settings with its update request.
     */
    public void requestUpdate(Activity activity, Object params, final ConsentInfoUpdateListener success,
            ActivityResultHandler failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                storage.prefs.edit().putInt("consent_status", 1).apply();
                synchronized (lock) {
                    loaded = true;
                }
                success.onConsentInfoUpdateSuccess();
            }
        });
    }

    // Status 1 (not required) and 3 (obtained) allow ad requests.
    public boolean canRequestAds() {
        int status = storage.prefs.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }
}
