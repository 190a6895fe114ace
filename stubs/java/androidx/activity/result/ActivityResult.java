package androidx.activity.result;

import android.content.Intent;

/** Stand-in for androidx's ActivityResult: the result code and data an activity returned. */
public class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
