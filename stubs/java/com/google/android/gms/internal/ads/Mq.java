package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads internal value type used by the ll factory. */
public class Mq {
}
