package s1;

import android.os.SystemClock;

import java.util.function.LongSupplier;

/** Stand-in for Google Mobile Ads' service singleton; j is its clock. */
public final class i_2 {
    public static final i_2 A = new i_2();

    public final LongSupplier j = SystemClock::elapsedRealtime;
}
