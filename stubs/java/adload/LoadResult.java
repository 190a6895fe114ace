package adload;

import java.util.function.Supplier;

/** Stand-in for a Google Mobile Ads load result: future.get() waits for the loaded ad. */
public final class LoadResult {
    public final Supplier<Object> future;

    public LoadResult(Supplier<Object> future) {
        this.future = future;
    }
}
