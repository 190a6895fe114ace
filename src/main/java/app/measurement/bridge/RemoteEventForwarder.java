/*
 * Relays measurement events to a remote binder and keeps remote failures from reaching the caller,
 * logging them through the service's settings when available.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

// Forwards measurement events to a remote listener binder.
public final class RemoteEventForwarder implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.U_2 measurementService;

    public RemoteEventForwarder(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.U_2 binder) {
        this.service = service;
        this.measurementService = binder;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String name, String origin) {
        try {
            // Parameters reach X1 unchanged and in the same order onEvent received them.
            measurementService.X1(timestamp, params, name, origin);
        } catch (RemoteException e) {
            ConsentSettings settings = service.s;
            // When s is null the RemoteException is swallowed silently, so onEvent still returns
            // normally.
            if (settings != null) {
                MeasurementLogger logger = settings.logger;
                // The logger has to be initialized before it can be used.
                ConsentSettings.checkInitialized(logger);
                // The exception is passed along with the message so its details reach the log.
                logger.errorLog.error(e, "Event listener threw exception");
            }
        }
    }
}
