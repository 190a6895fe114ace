package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' context provider. */
public class tf implements DD {
    private final Context context;

    public tf(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }

    @Override
    public Object f() {
        return a();
    }
}
