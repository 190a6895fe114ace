package consentsdk;

/** Stand-in for UMP's process-wide consent storage slot; set once by ConsentSupport.register. */
public final class ConsentRegistry {
    public static ConsentCache cache;

    private ConsentRegistry() {
    }
}
