package app.work;

/** Stand-in for androidx.work's worker result type. */
public class WorkResult {
}
