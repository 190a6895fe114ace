package adload;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' banner request manager. No ad ever fills: the result's
 * future.get() throws an IllegalStateException "no fill".
 */
public final class AdManager {
    public final String adUnitId;

    public AdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores every argument and never fills, unlike the real SDK.
     */
    public LoadResult requestBanner(String adUnitId, Object request, String format, Object size, Object listener, Bundle extras) {
        return new LoadResult(() -> {
            throw new IllegalStateException("no fill");
        });
    }
}
