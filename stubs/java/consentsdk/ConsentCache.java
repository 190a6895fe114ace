package consentsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for UMP's consent storage: the private preferences that hold the consent status. */
public class ConsentCache {
    public final SharedPreferences prefs;

    public ConsentCache(Context context) {
        this.prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }
}
