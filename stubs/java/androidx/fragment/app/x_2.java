package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Stand-in for androidx's StartActivityForResult contract (kind 2, the only kind created): the
 * input is the Intent to start, and the output is an ActivityResult.
 */
public class x_2 {
    public final int kind;

    public x_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
