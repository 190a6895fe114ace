/*
 * Implements Volley's RetryPolicy as a single-attempt policy with a fixed timeout, and keeps one
 * static dialog slot with its widgets, which show and dismiss share. show always clears the
 * previous dialog before filling the slot, so a caller must wire actionButton only after show
 * returns. The retry methods and the static dialog helpers share no state.
 */
package app.connect;

import android.view.Window;
import android.view.ViewGroup;
import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtabex.vpndrop.R;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * The shared one-button message popup and the connecting dialog's views (all static, so one
 * dialog is up at a time), plus the retry policy of the API requests (kinds 5, 6 and 7).
 * Kinds 9 and 10 are plain holders: callers reach the statics through them.
 */
public final class ConnectDialog implements RetryPolicy {
    /** Volley's default request timeout. */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * Holds the last dialog put here, by show or by the connecting flow; it stays non-null after
     * dismiss, so callers test isShowing rather than null.
     */
    public static Dialog dialog;
    public static Button actionButton;
    public static ImageView closeButton;
    public static TextView messageText;

    /**
     * Only selects the branch in getCurrentTimeout, and every value gives the same timeout.
     */
    public final int kind;

    public ConnectDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCurrentTimeout() {
        switch (kind) {
            case 5:
            case 6:
            case 7:
            default:
                return DEFAULT_TIMEOUT_MS;
        }
    }

    @Override
    public int getCurrentRetryCount() {
        // Zero, matching retry, which rethrows at once.
        return 0;
    }

    /** No retries: the first failure goes to the request's error listener. */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Rethrowing tells Volley the policy is spent, so a request gets one attempt of up to 2500
        // ms and then goes to its error listener.
        throw error;
    }

    /**
     * Builds and shows the message popup. A dialog still up from an earlier call (or the
     * connecting dialog) is dismissed first, since the static slot is replaced. The caller sets the
     * button's text and listener through actionButton afterwards.
     */
    public static void show(Activity activity, String title, String message) {
        // Dismissing first keeps the earlier dialog from staying on screen with nothing referring
        // to it once the slot is overwritten.
        dismiss();
        dialog = new Dialog(activity);
        // FEATURE_NO_TITLE must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor an outside touch closes it, so only code, such as the caller's
        // actionButton listener calling dismiss, can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        // Reassigned on every show, so a listener set on an earlier popup's button is no longer
        // reachable through this field.
        actionButton = (Button) dialog.findViewById(R.id.dialog_button);
        dialog.show();
        // The same size as the connecting dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Dismisses whichever dialog the static slot holds, if it is showing. */
    public static void dismiss() {
        // The null check covers the first call, before any dialog exists. isShowing skips a dialog
        // that was never shown or is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
