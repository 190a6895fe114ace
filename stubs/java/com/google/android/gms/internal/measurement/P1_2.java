package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for a measurement counter of started tasks. */
public final class P1_2 {
    public static final AtomicInteger i = new AtomicInteger();
}
