package adrequest;

import app.measurement.bridge.RequestConfig;

/** Stand-in for Google Mobile Ads' AdRequest: holds the builder it was made from. */
public final class AdLoadRequest {
    public final RequestConfig config;

    public AdLoadRequest(RequestConfig config) {
        this.config = config;
    }
}
