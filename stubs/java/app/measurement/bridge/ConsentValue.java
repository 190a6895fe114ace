package app.measurement.bridge;

/** Stand-in for the measurement consent sources, each written as one character code. */
public enum ConsentValue {
    UNSET('-'),
    API('a'),
    MANIFEST('m'),
    INITIALIZATION('i'),
    TCF('t');

    public final char code;

    ConsentValue(char code) {
        this.code = code;
    }
}
