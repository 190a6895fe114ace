package consentsdk;

/** Stand-in for UMP's storage registration: the first storage registered becomes the shared one. */
public final class ConsentSupport {

    private ConsentSupport() {
    }

    public static synchronized void register(ConsentCache cache) {
        if (ConsentRegistry.cache == null) {
            ConsentRegistry.cache = cache;
        }
    }
}
