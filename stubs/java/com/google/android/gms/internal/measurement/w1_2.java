package com.google.android.gms.internal.measurement;

/** Stand-in for R8's outlined string concatenations in the measurement library. */
public final class w1_2 {
    private w1_2() {
    }

    public static String j(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String f(String a, String b) {
        return a + b;
    }
}
