package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads internal product ll builds in mode 1: holds its inputs. */
public final class ol {
    public final Context context;
    public final ul ul;
    public final Kd kd;
    public final Wq wq;
    public final String first;
    public final String second;
    public final s1.d d;

    public ol(Context context, ul ul, Kd kd, Wq wq, String first, String second, s1.d d) {
        this.context = context;
        this.ul = ul;
        this.kd = kd;
        this.wq = wq;
        this.first = first;
        this.second = second;
        this.d = d;
    }
}
