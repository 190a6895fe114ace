package com.google.android.gms.internal.ads;

import adload.LoadResult;

/** Stand-in for a Google Mobile Ads internal success message: a load result and its code. */
public final class Vi {
    public final LoadResult result;
    public final int code;

    public Vi(LoadResult result, int code) {
        this.result = result;
        this.code = code;
    }
}
