package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

/** Stand-in for the telephony callback the bundled network-type observer registers; bound to its observer. */
public final class is extends TelephonyCallback {
    public final Ns observer;

    public is(Ns observer) {
        this.observer = observer;
    }
}
