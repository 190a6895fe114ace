/*
 * A Volley string request whose kind field picks the body content type. getParams returns null for
 * every kind, so Volley builds no form-encoded body from parameters for any kind.
 */
package app.handlers;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import strings.StringDecoder;

public final class ApiRequest extends StringRequest {
    public final int kind;

    public ApiRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int i) {
        super(method, url, listener, errorListener);
        this.kind = i;
    }

    @Override
    public final String getBodyContentType() {
        // Kinds 0, 1 and 2 each return their own decoded string. Any other kind falls through to
        // the default.
        switch (this.kind) {
            case 0: {
                return StringDecoder.decode(-18943622610487L);
            }
            case 1: {
                return StringDecoder.decode(-12668675391031L);
            }
            case 2: {
                return StringDecoder.decode(-15451814198839L);
            }
            default: {
                return StringDecoder.decode(-7750937837111L);
            }
        }
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0: {
                return null;
            }
            case 1: {
                return null;
            }
            case 2: {
                return null;
            }
            default: {
                return null;
            }
        }
    }
}
