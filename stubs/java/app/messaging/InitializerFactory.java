package app.messaging;

import java.util.Arrays;

import app.scheduling.SchedulerFactory;
import provider.Provider;

/**
 * Stand-in for the datatransport work-initializer factory. There is no transport backend, so the
 * product is the list of its resolved dependencies.
 */
public final class InitializerFactory implements Provider {
    public final Provider executorProvider;
    public final Provider storeProvider;
    public final SchedulerFactory scheduler;
    public final Provider guardProvider;

    public InitializerFactory(Provider executorProvider, Provider storeProvider, SchedulerFactory scheduler,
                              Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.scheduler = scheduler;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        return Arrays.asList(executorProvider.get(), storeProvider.get(), scheduler.get(), guardProvider.get());
    }
}
