package x1;

/** Stand-in for Google Mobile Ads' VersionInfoParcel. */
public class a_2 {
}
