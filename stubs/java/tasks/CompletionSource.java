package tasks;

/** Stand-in for the GMS task completion source: completes once, with a result or an error. */
public class CompletionSource {
    public boolean complete;
    public Object result;
    public Exception error;

    /** Stores the error and returns true, unless the task has already completed. */
    public synchronized boolean trySetError(Exception e) {
        if (complete) {
            return false;
        }
        // Null is accepted here, but GMS rejects a null exception.
        complete = true;
        error = e;
        return true;
    }
}
