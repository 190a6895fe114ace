package app.measurement.bridge;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the measurement feature flags: the names of the flags that are switched on. */
public class MeasurementFlags {
    public static final String TRIGGER_NOTIFICATIONS = "measurement.trigger_notifications";

    public final Set<String> enabled = new HashSet<>();

    /** The app id is accepted for the caller's shape; flags here are not per app. */
    public boolean isEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}
