package com.google.android.gms.internal.ads;

/** Stand-in for the network-type observer bundled in Google Mobile Ads: holds the last reported type code. */
public final class Ns {
    public int networkType;

    public static void d(Ns observer, int networkType) {
        observer.networkType = networkType;
    }
}
