package app.measurement.bridge;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the measurement service's component context: its logger and its task poster. */
public class AppContext {
    public final MeasurementLogger logger;
    public final Handler handler;

    public AppContext(MeasurementLogger logger, Looper looper) {
        this.logger = logger;
        this.handler = new Handler(looper);
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
