/*
 * Groups unrelated Volley, consent and provider callbacks into one class keyed by kind, next to
 * static dialog slots that other screens fill and read. In every callback method the named case
 * shares its branch with default, so an instance built with any kind behaves the same for all four
 * interfaces. The instances hold no state beyond kind, so they can be created freely.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.Button;

import com.android.volley.Response;
import errors.ConsentError;
import provider.Provider;
import results.ActivityResultHandler;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Holds the confirm / waiting dialogs (static dialog, confirmButton, cancelButton) and the contact
 * screen's progress dialog (contactDialog). Its instances are small callbacks chosen by kind:
 * 5 request retry policy, 6 error listener of the app-info request, 8 consent-form load failure,
 * 9 no role, 23 the scheduling-config factory of the event transport.
 */
public final class DialogHolder implements RetryPolicy, Response.ErrorListener, ActivityResultHandler, Provider {
    /** Volley's default request timeout. */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * Static slots, so only one confirm or waiting dialog is referenced at a time; assigning a new
     * one drops the old reference without dismissing it.
     */
    public static Dialog dialog;
    public static Button confirmButton;
    public static Button cancelButton;
    /**
     * Kept apart from dialog, so the contact progress dialog and a confirm dialog can both be held
     * at once.
     */
    public static Dialog contactDialog;

    public final int kind;

    public DialogHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCurrentTimeout() {
        switch (kind) {
            case 5:
            default:
                return DEFAULT_TIMEOUT_MS;
        }
    }

    @Override
    public int getCurrentRetryCount() {
        // Zero retries, together with the rethrow in retry, means one attempt of up to
        // DEFAULT_TIMEOUT_MS before the error listener runs.
        return 0;
    }

    /** No retries: the first failure goes to the request's error listener. */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Volley reads this throw as the end of retries.
        throw error;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 6:
            default:
                // The app-info request failed: nothing is stored, so the policies saved by an
                // earlier reply stay as they are.
                return;
        }
    }

    @Override
    public void onResult(ConsentError error) {
        switch (kind) {
            case 8:
            default:
                // The consent form could not be loaded; the splash goes on without it.
                return;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 23:
            default:
                // The scheduling configuration has no settings of its own here.
                return new Object();
        }
    }
}
