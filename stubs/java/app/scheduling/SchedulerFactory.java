package app.scheduling;

import java.util.Arrays;

import app.dialogs.DialogHolder;
import app.inject.ContextSupplier;
import provider.Provider;

/**
 * Stand-in for the datatransport work-scheduler factory. There is no transport backend, so the
 * product is the list of its resolved dependencies: context, store, clock.
 */
public final class SchedulerFactory implements Provider {
    public final ContextSupplier contextSupplier;
    public final Provider storeProvider;
    public final DialogHolder clock;
    public final int kind;

    public SchedulerFactory(ContextSupplier contextSupplier, Provider storeProvider, DialogHolder clock, int kind) {
        this.contextSupplier = contextSupplier;
        this.storeProvider = storeProvider;
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Arrays.asList(contextSupplier.context, storeProvider.get(), clock);
    }
}
