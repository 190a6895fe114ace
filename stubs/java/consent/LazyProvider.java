package consent;

import consentsdk.ConsentCache;

/** Stand-in for UMP's lazy provider of the consent-form loader: builds it on the first get(). */
public class LazyProvider {
    private final ConsentCache cache;
    private ConsentFormLoader loader;

    public LazyProvider(ConsentCache cache) {
        this.cache = cache;
    }

    public synchronized Object get() {
        if (loader == null) {
            loader = new ConsentFormLoader(null, cache);
        }
        return loader;
    }
}
