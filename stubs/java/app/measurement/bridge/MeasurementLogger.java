package app.measurement.bridge;

import android.util.Log;

/**
 * Stand-in for the measurement logger: four channels that write to android.util.Log under the
 * tag {@link #TAG} at their own priority.
 */
public class MeasurementLogger {
    public static final String TAG = "Measurement";

    public final Channel threadErrorLog = new Channel(Log.ERROR);
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);

    /** One log level. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        public void error(Throwable error, String message) {
            Log.println(priority, TAG, message + ": " + error);
        }
    }
}
