/*
 * One class serves both a Volley failure path and a dependency-factory path. a and b change
 * meaning with kind: the request Intent and a Context for 2, two providers for 25. Each method
 * returns at once for the other kind, get with null.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;

import com.android.volley.Response;
import provider.Provider;
import strings.StringDecoder;
import com.android.volley.VolleyError;

/**
 * Two roles, chosen by kind. Kind 2: the error listener of a CallAPI request; it broadcasts
 * locally under the request's Intent, with the error status under the extras that the reply
 * receivers read (SplashReceiver 1, VpnActionReceiver 0, MultiActionReceiver 2). Kind 25: the
 * datatransport event-store factory; its product is the list of its resolved dependencies
 * (context, store module).
 */
public final class tj implements Response.ErrorListener, Provider {
    public final Object a;
    public final int kind;
    public final Object b;

    public tj(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 2: {
                // Extras go into the caller's own Intent object, so it carries the failure status
                // after this call. The VolleyError itself is not added, so receivers see only the
                // status.
                Intent intent = (Intent) a;
                // SplashReceiver 1
                intent.putExtra(StringDecoder.decode(-64397261504055L), StringDecoder.decode(-64070843989559L));
                // VpnActionReceiver 0
                intent.putExtra(StringDecoder.decode(-28194982166071L), StringDecoder.decode(-17990139870775L));
                // MultiActionReceiver 2
                intent.putExtra(StringDecoder.decode(-9838291942967L), StringDecoder.decode(-8966413581879L));
                // Delivery stays inside this process. sendBroadcast queues the intent for the
                // receivers on the main thread, so they run after this method returns.
                LocalBroadcastManager.getInstance((Context) b).sendBroadcast(intent);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 25:
                // Both providers are resolved on every call, so each call yields a new fixed-size
                // list from Arrays.asList.
                return Arrays.asList(((Provider) a).get(), ((Provider) b).get());
            default:
                return null;
        }
    }
}
