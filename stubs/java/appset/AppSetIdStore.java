package appset;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the GMS app-set-id store: its context and its preferences file. */
public class AppSetIdStore {
    public final Object context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
