package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.WeakHashMap;

/** Stand-in for Google Mobile Ads' receiver registry: receivers (held weakly) and their filters. */
public final class Is {
    public final WeakHashMap<BroadcastReceiver, IntentFilter> v = new WeakHashMap<>();
}
