package app.cache;

import provider.Provider;

/** Stand-in for the injection library's double-check provider: asks its factory once, then caches. */
public final class CachedProvider implements Provider {
    public final Provider factory;
    private volatile boolean done;
    private Object instance;

    private CachedProvider(Provider factory) {
        this.factory = factory;
    }

    public static Provider wrap(Provider factory) {
        if (factory instanceof CachedProvider) {
            return factory;
        }
        return new CachedProvider(factory);
    }

    @Override
    public Object get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    // Unlike Dagger's DoubleCheck, the factory is never released and reentrant
                    // gets go unchecked.
                    instance = factory.get();
                    done = true;
                }
            }
        }
        return instance;
    }
}
