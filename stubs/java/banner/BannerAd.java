package banner;

/** Stand-in for a Google Mobile Ads banner ad. */
public class BannerAd {
}
