package com.google.android.gms.internal.measurement;

import events.EventListener;

/** Stand-in for the measurement SDK's listener binder: wraps one client event listener. */
public class d0_2 {
    public final EventListener listener;

    public d0_2(EventListener listener) {
        this.listener = listener;
    }
}
