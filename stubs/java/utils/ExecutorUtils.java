package utils;

import android.widget.ProgressBar;

/** Stand-in for the API-24 outline that moves a progress bar to 100 with animation. */
public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static void setProgressCompat(ProgressBar progressBar) {
        progressBar.setProgress(100, true);
    }
}
