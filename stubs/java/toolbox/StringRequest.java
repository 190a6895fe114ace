package toolbox;

import java.util.Map;

import app.network.Callback;
import app.network.ErrorListener;
import volley.RetryPolicy;

/**
 * Stand-in for Volley's StringRequest: an HTTP request whose reply text goes to a Callback and
 * whose failure goes to an ErrorListener. Subclasses give the form parameters and their content type.
 */
public class StringRequest {
    public final int method;
    public final String url;
    public final Object mLock = new Object();
    public Callback mListener;
    public final ErrorListener mErrorListener;
    public RetryPolicy retryPolicy;
    private volatile boolean canceled;

    public StringRequest(int method, String url, Callback listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map getParams() {
        return null;
    }

    /** A cancelled request is not sent if still queued, and its reply or error is not delivered. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
