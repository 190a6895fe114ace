package com.google.android.gms.measurement.internal;

import app.measurement.bridge.ConsentSettings;

/** Stand-in for the measurement service binder: holds the service context `s` (null until set). */
public class AppMeasurementDynamiteService {
    public ConsentSettings s;
}
