package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the ExecutorService.close() backport: shuts down and waits for the tasks to end. */
public final class ExecutorUtils {
    public static void shutdown(ExecutorService executor) {
        // Called even when already terminated, unlike ExecutorService.close(), which then skips
        // it.
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
