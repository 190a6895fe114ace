/*
 * Tracker state for work that finished, always printed as SUCCESS.
 */
package app.work;

import workdata.ActivityTracker;

public final class Success extends ActivityTracker {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
