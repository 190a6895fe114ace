package app.handlers;

import android.app.Activity;

import androidx.activity.result.g;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AppCompat's activity base: a plain Activity that carries the activity-result
 * registry (C_3) and the next request code (B_3).
 */
public class BaseActivity extends Activity {
    public final g C_3 = new g(this);

    public final AtomicInteger B_3 = new AtomicInteger();
}
