package app.trace;

/** Stand-in for a static read from androidx's trace helper. */
public final class TraceCounter {
    public static int value;
}
