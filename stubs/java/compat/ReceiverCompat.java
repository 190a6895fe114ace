package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for androidx's ContextCompat.registerReceiver on API 33 and later, where a runtime
 * receiver must say whether other apps may reach it. It registers the receiver as exported, as the
 * plain two-argument registration of earlier versions does.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // This platform overload needs API 26, while androidx's version also works below it.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
