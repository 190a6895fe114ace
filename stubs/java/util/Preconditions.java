package util;

/** Stand-in for Kotlin's null-check intrinsic. */
public final class Preconditions {
    /** Throws NullPointerException naming the value when it is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
