/*
 * Routes a thread's uncaught exceptions to the owner's thread error log, using the label given at
 * construction as the log message.
 */
package app.measurement.bridge;

// Logs uncaught exceptions of a thread with a fixed message.
public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final AppContext owner;
    public final String threadName;

    public UncaughtExceptionLogger(AppContext appContext, String label) {
        this.owner = appContext;
        this.threadName = label;
    }

    /**
     * Synchronized, so failures arriving from several threads are logged one at a time.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        owner.getLogger().threadErrorLog.error(throwable, threadName);
    }
}
