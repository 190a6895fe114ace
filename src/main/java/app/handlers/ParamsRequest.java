/*
 * A Volley POST request (method 1) that carries a parameter map supplied by the caller. kind
 * chooses only the content type; getParams returns the same map for every kind.
 */
package app.handlers;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import strings.StringDecoder;

public final class ParamsRequest extends StringRequest {
    public final int kind;
    public final HashMap params;

    public ParamsRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params, int i) {
        // The method is always 1 (POST), whatever the caller wants.
        super(1, url, listener, errorListener);
        this.kind = i;
        this.params = params;
    }

    @Override
    public final String getBodyContentType() {
        switch (this.kind) {
            case 0: {
                return StringDecoder.decode(-24746123427383L);
            }
            default: {
                return StringDecoder.decode(-24381051207223L);
            }
        }
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0: {
                return this.params;
            }
            default: {
                return this.params;
            }
        }
    }
}
