package fontquery;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in for androidx's font-provider query wrapper. */
public interface Callback {
    Cursor queryFontProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
