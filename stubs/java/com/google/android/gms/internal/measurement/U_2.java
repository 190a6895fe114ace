package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement event-handler proxy: receives one event per call. */
public interface U_2 {
    void X1(long timestamp, Bundle params, String name, String origin) throws RemoteException;
}
