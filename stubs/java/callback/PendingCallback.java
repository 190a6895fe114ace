package callback;

/** Stand-in for a GMS pending callback (a type only). */
public class PendingCallback {
}
