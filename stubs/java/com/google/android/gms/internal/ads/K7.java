package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads flag: a name and its default value. */
public final class K7 {
    public final String name;
    public final Object defaultValue;

    public K7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
