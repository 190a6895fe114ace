/*
 * Wraps a Context for three jobs: wiring a graph of providers, answering package-manager queries,
 * and acting as a Volley listener that saves a JSON response in the default shared preferences.
 * Every method uses context, and the no-arg constructor leaves it null. It must therefore be
 * assigned before any other call.
 */
package app.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.measurement.J1_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.CachedProvider;
import app.common.ContextFactory;
import app.components.ComponentGraph;
import app.components.DefaultFactory;
import app.dialogs.DialogHolder;
import app.dispatch.DispatchFactory;
import app.helpers.DialogHelper;
import app.inject.ContextSupplier;
import app.messaging.InitializerFactory;
import com.android.volley.Response;
import app.platform.SdkVersion;
import provider.Provider;
import app.proxy.ProxyServiceState;
import app.scheduling.SchedulerFactory;
import strings.StringDecoder;
import app.sync.SyncFactory;
import app.tracking.ContextModule;
import libversion.DataHolder;

public final class AppInfoProvider implements Response.Listener<String> {
    public Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Builds the graph bottom-up. The executor and context supplier come first, then the registry,
     * store and scheduler, and last the service provider that takes all of them. Later steps read
     * the initializer fields set by earlier ones, so reordering these assignments would pass null
     * into the factories.
     */
    public ComponentGraph buildComponents() {
        if (this.context != null) {
            ComponentGraph initializer = new ComponentGraph();
            initializer.executorProvider = CachedProvider.wrap(DefaultFactory.INSTANCE);
            ContextSupplier contextSupplier = new ContextSupplier(this.context);
            initializer.contextSupplier = contextSupplier;
            DataHolder dataHolder = new DataHolder(contextSupplier, 21);
            initializer.registryProvider = CachedProvider.wrap(new J1_2(contextSupplier, dataHolder, 23, false));
            initializer.contextFactory = new ContextFactory(initializer.contextSupplier);
            Provider moduleProvider = CachedProvider.wrap(new ContextModule(initializer.contextSupplier));
            Provider storeProvider = CachedProvider.wrap(new tj(initializer.contextFactory, 25, moduleProvider));
            initializer.storeProvider = storeProvider;
            DialogHolder holder = new DialogHolder(23);
            ContextSupplier contextSupplier2 = initializer.contextSupplier;
            SchedulerFactory scheduler = new SchedulerFactory(contextSupplier2, storeProvider, holder, 13);
            Provider executorProvider = initializer.executorProvider;
            Provider registryProvider = initializer.registryProvider;

            initializer.serviceProvider = CachedProvider.wrap(new ProxyServiceState(new DispatchFactory(executorProvider, registryProvider, scheduler, storeProvider, storeProvider, 20),
                    new SyncFactory(contextSupplier2, registryProvider, storeProvider, scheduler, executorProvider, storeProvider, storeProvider),
                    new InitializerFactory(executorProvider, storeProvider, scheduler, storeProvider), 9));
            return initializer;
        } else {
            // A null context throws here, with the Context class name in the message, before any
            // object is created.
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * Both lookups pass flags straight to PackageManager. An unknown package throws
     * NameNotFoundException to the caller.
     */
    public ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfoFor(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        Context ctx = this.context;

        // Outside a binder transaction, getCallingUid returns this process's own uid, so local
        // calls check this app through DialogHelper.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return DialogHelper.isInstantApp(ctx);
        } else {
            // For a foreign caller, its uid is mapped to a package name, and PackageManager is
            // asked whether that package is an instant app. Before Android O, or when the uid has
            // no name, the answer is false.
            if (SdkVersion.isAtLeastO()) {
                String pkgName = ctx.getPackageManager().getNameForUid(Binder.getCallingUid());

                if (pkgName != null) {
                    return ctx.getPackageManager().isInstantApp(pkgName);
                }
            }

            return false;
        }
    }

    @Override
    public void onResponse(String response) {
        JSONObject policies;

        try {
            // The response must parse as a JSON object; anything else throws RuntimeException from
            // this callback. The value stored is the object's toString, not the raw response text.
            policies = new JSONObject(response);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(StringDecoder.decode(-13145416760887L), policies.toString()).apply();
    }

    /**
     * Leaves context null, so it must be assigned before any other method is called.
     */
    public AppInfoProvider() {}
}
