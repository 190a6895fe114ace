package app.measurement.bridge;

/**
 * Stand-in for the measurement service context: its logger, flags, task poster, stored state and
 * consent string. triggerRequests counts the "triggers available" tasks that have run.
 */
public class ConsentSettings {
    public MeasurementLogger logger;
    public MeasurementFlags config;
    public AppContext appContext;
    public ConsentState state;
    public String consentString;
    public int triggerRequests;

    /** Throws IllegalStateException when a component has not been created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
