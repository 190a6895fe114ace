package storage;

import android.content.Context;

import java.io.File;

/** Stand-in for androidx's ContextCompat.getNoBackupFilesDir: the app's no-backup directory. */
public final class FileUtils {
    private FileUtils() {
    }

    public static File noBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
