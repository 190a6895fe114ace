package app.proxy;

import java.util.Arrays;

import app.dispatch.DispatchFactory;
import app.messaging.InitializerFactory;
import app.sync.SyncFactory;
import provider.Provider;

/**
 * Stand-in for the datatransport runtime factory. There is no transport backend, so the product is
 * the list of its resolved parts: scheduler, uploader, initializer.
 */
public final class ProxyServiceState implements Provider {
    public final DispatchFactory dispatch;
    public final SyncFactory sync;
    public final InitializerFactory initializer;
    public final int kind;

    public ProxyServiceState(DispatchFactory dispatch, SyncFactory sync, InitializerFactory initializer, int kind) {
        this.dispatch = dispatch;
        this.sync = sync;
        this.initializer = initializer;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Arrays.asList(dispatch.get(), sync.get(), initializer.get());
    }
}
