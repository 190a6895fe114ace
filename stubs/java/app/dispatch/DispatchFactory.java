/*
 * get() ignores kind and builds no scheduler, unlike the datatransport factory, whose get()
 * returns a DefaultScheduler.
 */
package app.dispatch;

import java.util.Arrays;

import app.scheduling.SchedulerFactory;
import provider.Provider;

/**
 * Stand-in for the datatransport default-scheduler factory. There is no transport backend, so the
 * product is the list of its resolved dependencies.
 */
public final class DispatchFactory implements Provider {
    public final Provider executorProvider;
    public final Provider registryProvider;
    public final SchedulerFactory scheduler;
    public final Provider storeProvider;
    public final Provider guardProvider;
    public final int kind;

    public DispatchFactory(Provider executorProvider, Provider registryProvider, SchedulerFactory scheduler,
                           Provider storeProvider, Provider guardProvider, int kind) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.scheduler = scheduler;
        this.storeProvider = storeProvider;
        this.guardProvider = guardProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Arrays.asList(executorProvider.get(), registryProvider.get(), scheduler.get(),
                storeProvider.get(), guardProvider.get());
    }
}
