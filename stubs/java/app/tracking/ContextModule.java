package app.tracking;

import app.inject.ContextSupplier;
import provider.Provider;

/** Stand-in for the datatransport context module: provides the application context. */
public final class ContextModule implements Provider {
    public final ContextSupplier contextSupplier;

    public ContextModule(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public Object get() {
        return contextSupplier.context;
    }
}
