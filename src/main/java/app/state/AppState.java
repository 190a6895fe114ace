/*
 * Static booleans that are all false at process start; nothing here synchronizes them, so readers
 * see whatever the last writer stored.
 */
package app.state;

/**
 * Process-wide app flags: ads switched off, a connect the user cancelled, and whether the app is
 * in the background (set when no activity resumes soon after a pause, cleared on the first resume).
 */
public final class AppState {
    public static boolean adsDisabled;
    public static boolean cancelled;
    public static boolean inBackground;

    private AppState() {
    }
}
