package adflags;

import com.google.android.gms.internal.ads.K7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Mobile Ads' flag registry: flags.a(flag) gives the value set for that flag,
 * or the flag's default when none is set.
 */
public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<K7, Object> values = new ConcurrentHashMap<>();

        public Object a(K7 flag) {
            Object value = values.get(flag);
            return value != null ? value : flag.defaultValue;
        }
    }
}
