package workdata;

/** Stand-in for androidx.work's operation state, the base of Success, InProgress and Failure. */
public abstract class ActivityTracker {
}
