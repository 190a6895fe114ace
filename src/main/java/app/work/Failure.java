/*
 * Tracker state for failed work; keeps its Throwable, and its text shows the cause's message, or
 * "null" if there is none.
 */
package app.work;

import workdata.ActivityTracker;

public final class Failure extends ActivityTracker {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
