package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/** Stand-in for the measurement SDK task that registers an event listener on the worker thread. */
public class o0_2 implements Runnable {
    public final f0_2 sdk;
    public final d0_2 listener;

    public o0_2(f0_2 sdk, d0_2 listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (sdk.i == null) {
            Log.w(sdk.a, "Measurement service not connected; event listener not registered.");
            return;
        }
        try {
            sdk.i.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(sdk.a, "Failed to register event listener.", e);
        }
    }
}
