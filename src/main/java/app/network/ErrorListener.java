package app.network;

import volley.VolleyError;

/** A request's error listener. */
public interface ErrorListener {
    void onErrorResponse(VolleyError error);
}
