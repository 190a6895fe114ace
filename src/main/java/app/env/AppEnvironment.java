/*
 * Adapts two framework callback interfaces to methods of a screen. Both methods dispatch on kind,
 * and any kind without a branch returns without doing anything. The target is cast only inside its
 * branch, so a mismatched target fails with ClassCastException only when that branch runs.
 */
package app.env;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixtabex.vpndrop.Optimize;
import com.ixtabex.vpndrop.Splash;

import app.dialogs.DialogHolder;
import consent.ConsentFormLoader;
import consent.ConsentInfoUpdateListener;
import consent.ConsentSdk;
import consent.LazyProvider;
import libversion.DataHolder;

/**
 * Callbacks bound to a screen. Kind 10 (target Optimize) receives the VPN-permission result: once
 * the user allows the VPN, Optimize starts its tunnel. Kind 11 (target Splash) follows a successful
 * consent-information update by loading the consent form.
 */
public final class AppEnvironment implements ActivityResultCallback, ConsentInfoUpdateListener {
    public final Object target;
    public final int kind;

    public AppEnvironment(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 10:
                // Any other result code, such as the user refusing or backing out of the system
                // prompt, leaves the tunnel unstarted.
                if (((ActivityResult) result).resultCode == Activity.RESULT_OK) {
                    ((Optimize) target).startVpnService();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 11:
                // The same form load that follows a dismissed form (ConsentResultHandler action 0).
                Splash splash = (Splash) target;
                // DataHolder kind 11, holding the splash, is the success callback of the form
                // load, and DialogHolder 8, which ignores the error, is the failure callback. The
                // loader comes from the SDK's lazy provider on each call.
                DataHolder callback = new DataHolder((Object) splash, 11);
                DialogHolder failure = new DialogHolder(8);
                ((ConsentFormLoader) ((LazyProvider) ConsentSdk.getInstance(splash).formLoaderProvider).get())
                        .load(callback, failure);
                return;
            default:
                return;
        }
    }
}
