package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads internal product ll builds in mode 0: holds its inputs. */
public final class kl {
    public final Context context;
    public final br br;
    public final rl rl;
    public final Sq sq;
    public final Mq mq;
    public final dn dn;
    public final String name;

    public kl(Context context, br br, rl rl, Sq sq, Mq mq, dn dn, String name) {
        this.context = context;
        this.br = br;
        this.rl = rl;
        this.sq = sq;
        this.mq = mq;
        this.dn = dn;
        this.name = name;
    }
}
