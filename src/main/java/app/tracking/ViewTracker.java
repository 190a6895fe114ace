/*
 * Mixes static dialog slots with callback instances. Both callbacks share their branch with
 * default, so every instance ignores Volley errors and consent-update failures whatever its kind.
 */
package app.tracking;

import android.app.Dialog;
import android.widget.Button;

import com.android.volley.Response;
import errors.ConsentError;
import results.ActivityResultHandler;
import com.android.volley.VolleyError;

/**
 * Holds the VPN-permission dialog of the start screen (static dialog and dialogButton). Its
 * instances are chosen by kind: 5 error listener of the timestamp request, 8 consent-info update
 * failure, 9 the consent request parameters (default ones), 10 the start screen's tracker field.
 */
public final class ViewTracker implements Response.ErrorListener, ActivityResultHandler {
    /**
     * Static, so only one permission dialog and its button are referenced at a time.
     */
    public static Dialog dialog;
    public static Button dialogButton;

    public final int kind;

    public ViewTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 5:
            default:
                // The timestamp request failed: nothing is stored.
                return;
        }
    }

    @Override
    public void onResult(ConsentError error) {
        switch (kind) {
            case 8:
            default:
                // The consent information could not be updated; the splash goes on with what it
                // has.
                return;
        }
    }
}
