package app.sync;

import java.util.Arrays;

import app.inject.ContextSupplier;
import app.scheduling.SchedulerFactory;
import provider.Provider;

/**
 * Stand-in for the datatransport uploader factory. There is no transport backend, so the product
 * is the list of its resolved dependencies.
 */
public final class SyncFactory implements Provider {
    public final ContextSupplier contextSupplier;
    public final Provider registryProvider;
    public final Provider storeProvider;
    public final SchedulerFactory scheduler;
    public final Provider executorProvider;
    public final Provider guardProvider;
    public final Provider clientHealthProvider;

    public SyncFactory(ContextSupplier contextSupplier, Provider registryProvider, Provider storeProvider,
                       SchedulerFactory scheduler, Provider executorProvider, Provider guardProvider,
                       Provider clientHealthProvider) {
        this.contextSupplier = contextSupplier;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.scheduler = scheduler;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clientHealthProvider = clientHealthProvider;
    }

    @Override
    public Object get() {
        // Where the library's factory builds an Uploader from these inputs, this stub returns a
        // new list on each call and calls get() on every provider each time.
        return Arrays.asList(contextSupplier.context, registryProvider.get(), storeProvider.get(), scheduler.get(),
                executorProvider.get(), guardProvider.get(), clientHealthProvider.get());
    }
}
