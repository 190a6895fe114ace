package androidx.activity.result;

import androidx.fragment.app.x_2;

/** Stand-in for androidx's activity-result launcher: the registered key, its contract and registry. */
public class c_2 {
    public final String f;
    public final x_2 g;
    public final g h;

    public c_2(String key, x_2 contract, g registry) {
        this.f = key;
        this.g = contract;
        this.h = registry;
    }
}
