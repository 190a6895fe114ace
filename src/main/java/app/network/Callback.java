package app.network;

/** A request's reply listener. */
public interface Callback {
    void onResponse(String response);
}
