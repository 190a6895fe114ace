package adconfig;

/** Stand-in for Google Mobile Ads' ad load configuration: the ad unit to load. */
public final class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
