package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the bundled player's audio capabilities: the encodings an HDMI plug intent reports. */
public final class mF {
    public final int[] encodings;

    public mF(int[] encodings) {
        this.encodings = encodings;
    }

    public static Object c(Context context, Intent intent, nE attributes, qF device) {
        return new mF(intent == null ? null : intent.getIntArrayExtra("android.media.extra.ENCODINGS"));
    }
}
