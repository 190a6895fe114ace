package com.google.android.gms.internal.ads;

/** Stand-in for the bundled player's audio attributes. */
public class nE {
}
