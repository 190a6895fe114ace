package com.google.android.gms.internal.ads;

/** Stand-in for the bundled player's routed audio device info. */
public class qF {
}
