package app.components;

import java.util.concurrent.Executors;

import provider.Provider;

/** Stand-in for the datatransport executor factory: each get() makes a single-thread executor. */
public final class DefaultFactory implements Provider {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
