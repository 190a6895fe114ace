package app.inject;

import android.content.Context;

import provider.Provider;

/** Stand-in for the injection library's instance factory: provides the one Context it holds. */
public final class ContextSupplier implements Provider {
    public final Context context;

    public ContextSupplier(Context context) {
        // Null is accepted, unlike Dagger's InstanceFactory.create.
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
