package app.measurement.bridge;

/** Stand-in for the measurement consent types, in their declaration order. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
