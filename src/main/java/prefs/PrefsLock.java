/*
 * Final and created when the class loads, so every synchronized block uses the same monitor.
 */
package prefs;

/** The lock under which a prefs store is created and put in PrefsRegistry.instances. */
public final class PrefsLock {
    public static final Object lock = new Object();

    private PrefsLock() {
    }
}
