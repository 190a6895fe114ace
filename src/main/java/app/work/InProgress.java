/*
 * Tracker state for work still running; its text is always IN_PROGRESS.
 */
package app.work;

import workdata.ActivityTracker;

public final class InProgress extends ActivityTracker {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
