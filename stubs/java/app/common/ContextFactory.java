package app.common;

import app.inject.ContextSupplier;
import provider.Provider;

/** Stand-in for the datatransport creation-context factory: provides the application context. */
public final class ContextFactory implements Provider {
    public final ContextSupplier contextSupplier;

    public ContextFactory(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public Object get() {
        return contextSupplier.context;
    }
}
