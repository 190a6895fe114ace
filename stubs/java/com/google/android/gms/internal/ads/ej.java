package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Google Mobile Ads internal result channel that keeps what is pushed, in order. */
public class ej implements eC {
    public final List<Object> results = new ArrayList<>();

    @Override
    public void s1(Object result) {
        results.add(result);
    }
}
