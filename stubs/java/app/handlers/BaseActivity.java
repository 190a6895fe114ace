package app.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.g;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AppCompat's activity base: a plain Activity that carries the activity-result
 * registry (C_3) and the next request code (B_3), and hands each activity result to the registry.
 */
public class BaseActivity extends Activity {
    public final g C_3 = new g(this);

    public final AtomicInteger B_3 = new AtomicInteger();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike ComponentActivity, super always runs, even for results the registry handles.
        super.onActivityResult(requestCode, resultCode, data);
        C_3.dispatchResult(requestCode, resultCode, data);
    }
}
