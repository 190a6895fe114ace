/*
 * Keeps one static, untyped map from a name to a prefs store, shared by the whole process; the
 * private constructor stops anyone making an instance.
 */
package prefs;

import java.util.HashMap;

/** The process-wide prefs stores, by name (Appdelegate keeps one under "prefs"). */
public final class PrefsRegistry {
    public static final HashMap instances = new HashMap();

    private PrefsRegistry() {
    }
}
