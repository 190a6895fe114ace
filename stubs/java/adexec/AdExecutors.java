package adexec;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for Google Mobile Ads' shared executors: one background thread. */
public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}
