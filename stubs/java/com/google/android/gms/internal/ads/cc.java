package com.google.android.gms.internal.ads;

/** Stand-in for the bundled player's audio-capabilities receiver: keeps the last capabilities it is given. */
public final class cc {
    public final nE A;
    public final qF z;
    public Object capabilities;

    public cc(nE attributes, qF device) {
        this.A = attributes;
        this.z = device;
    }

    public void j(Object capabilities) {
        this.capabilities = capabilities;
    }
}
