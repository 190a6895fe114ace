package consentsdk;

import android.app.Activity;

import app.handlers.ConsentResultHandler;

/** Stand-in for UMP's loaded consent form: onReady shows it and reports the dismissal to the handler. */
public interface ConsentInfoListener {
    void onReady(Activity activity, ConsentResultHandler dismissedHandler);
}
