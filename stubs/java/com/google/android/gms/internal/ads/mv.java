package com.google.android.gms.internal.ads;

import android.os.Build;

/** Stand-in for the bundled player's Util: a is the platform SDK level. */
public final class mv {
    public static final int a = Build.VERSION.SDK_INT;

    private mv() {
    }
}
