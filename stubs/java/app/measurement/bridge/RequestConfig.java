package app.measurement.bridge;

/** Stand-in for Google Mobile Ads' AdRequest.Builder (an R8-merged kind class; callers only create kind 5). */
public final class RequestConfig {
    public final int kind;

    public RequestConfig(int kind) {
        this.kind = kind;
    }
}
