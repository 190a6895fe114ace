package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement SDK client: log tag `a`, registered (listener, wrapper) pairs `e`,
 * the remote service `i` (null until connected) and a worker thread that runs tasks given to f.
 */
public class f0_2 {
    public final String a;
    public final List e = new ArrayList();
    public Service i;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public f0_2(String tag) {
        this.a = tag;
    }

    public void f(Runnable task) {
        worker.execute(task);
    }

    /** The remote measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(d0_2 listener) throws RemoteException;
    }
}
