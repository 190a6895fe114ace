/*
 * Mirrors tj's failure path for a reply. The same three status keys get the success value, and the
 * reply text goes under a separate extra for each receiver. The four-argument constructor stores a
 * and b the same way for the provider role and does not keep its boolean.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;

import com.android.volley.Response;
import provider.Provider;
import strings.StringDecoder;

/**
 * Two roles, chosen by kind. Kind 2: the reply listener of a CallAPI request; it broadcasts the
 * reply locally under the request's Intent, with the success status and the reply text under the
 * extras that the reply receivers read (SplashReceiver 1, VpnActionReceiver 0, MultiActionReceiver
 * 2). Kind 23: the datatransport backend-registry factory; its product is the list of its resolved
 * dependencies (context, creation-context factory).
 */
public final class J1_2 implements Response.Listener<String>, Provider {
    public final Object a;
    public final Object b;
    public final int kind;

    /**
     * The Intent comes first, kind in the middle and the Context last, unlike the four-argument
     * constructor.
     */
    public J1_2(Object intent, int kind, Object context) {
        this.a = intent;
        this.b = context;
        this.kind = kind;
    }

    public J1_2(Object a, Object b, int kind, boolean unused) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 2: {
                Intent intent = (Intent) a;
                // SplashReceiver 1
                intent.putExtra(StringDecoder.decode(-64397261504055L), StringDecoder.decode(-64440211177015L));
                // The full reply is put three times, once under each receiver's key, so a large
                // reply enlarges the Intent three times over.
                intent.putExtra(StringDecoder.decode(-64457391046199L), response);
                // VpnActionReceiver 0
                intent.putExtra(StringDecoder.decode(-28194982166071L), StringDecoder.decode(-28237931839031L));
                intent.putExtra(StringDecoder.decode(-28255111708215L), response);
                // MultiActionReceiver 2
                intent.putExtra(StringDecoder.decode(-9838291942967L), StringDecoder.decode(-9361550573111L));
                intent.putExtra(StringDecoder.decode(-9370140507703L), response);
                // Receivers run later on the main thread and read the same Intent, with all six
                // extras.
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
            case 23:
                // Resolves both providers on every call, so each call gives a new fixed-size list.
                return Arrays.asList(((Provider) a).get(), ((Provider) b).get());
            default:
                // Any kind other than 23, including 2, yields null here.
                return null;
        }
    }
}
