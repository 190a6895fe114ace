package strings;

/**
 * Stand-in for the app's generated string decoder. It decodes nothing: each id gives its last
 * eight decimal digits, zero-padded, a distinct token that makes no claim about the hidden text.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(long id) {
        return String.format("%08d", Math.abs(id) % 100_000_000L);
    }
}
