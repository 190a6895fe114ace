package app.components;

import app.common.ContextFactory;
import app.inject.ContextSupplier;
import provider.Provider;

/** Stand-in for the datatransport component: the providers of its object graph. */
public final class ComponentGraph {
    public Provider executorProvider;
    public ContextSupplier contextSupplier;
    public Provider registryProvider;
    public ContextFactory contextFactory;
    public Provider storeProvider;
    public Provider serviceProvider;
}
