package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

/** Stand-in for the Google Mobile Ads internal product ll builds in mode 2: holds its inputs. */
public final class Qn {
    public final Context context;
    public final x1.a_2 info;
    public final Wq wq;
    public final Executor executor;
    public final Of of;
    public final Yk yk;
    public final F9 f9;
    public final jn jn;

    public Qn(Context context, x1.a_2 info, Wq wq, Executor executor, Of of, Yk yk, F9 f9, jn jn) {
        this.context = context;
        this.info = info;
        this.wq = wq;
        this.executor = executor;
        this.of = of;
        this.yk = yk;
        this.f9 = f9;
        this.jn = jn;
    }
}
