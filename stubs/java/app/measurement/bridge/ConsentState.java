package app.measurement.bridge;

/** Stand-in for the measurement service's stored state: a set of numbered bits. */
public class ConsentState {
    public int bits;

    public ConsentState(int bits) {
        this.bits = bits;
    }

    public boolean isSet(int bit) {
        return (bits & (1 << bit)) != 0;
    }
}
