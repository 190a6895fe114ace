package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.x_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx's activity-result registry: it gives each registered key a request code,
 * starts the contract's intent for result on its activity, and hands the result to the callback
 * registered under that code.
 */
public class g {
    /** First request code handed out; each new key gets the next one. */
    private static final int FIRST_REQUEST_CODE = 0x10000;

    public final Activity activity;

    /** Registered key to its request code. */
    public final HashMap b = new HashMap();

    /** Keys whose launch is waiting for a result. */
    public final ArrayList d_2 = new ArrayList();

    private final HashMap keysByCode = new HashMap();
    private final HashMap callbacks = new HashMap();
    private final HashMap contracts = new HashMap();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public g(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers the callback and contract under key (a key keeps its request code if registered
     * again) and returns the launcher for it. The owner is not used.
     */
    public final c_2 c(String key, Object owner, x_2 contract, ActivityResultCallback callback) {
        Integer code = (Integer) b.get(key);
        if (code == null) {
            // Codes here count up by one from FIRST_REQUEST_CODE, whereas the androidx registry
            // draws them at random at or above that value.
            code = nextRequestCode++;
            b.put(key, code);
            keysByCode.put(code, key);
        }
        callbacks.put(key, callback);
        contracts.put(key, contract);
        return new c_2(key, contract, this);
    }

    /** Starts the contract's intent for input on the activity, for a result under requestCode. */
    public final void b(Integer requestCode, x_2 contract, Object input) {
        Intent intent = contract.createIntent(activity, input);
        activity.startActivityForResult(intent, requestCode.intValue());
    }

    /**
     * Hands a result to the callback registered under requestCode, parsed by its contract; a code
     * no key has is left alone.
     */
    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) keysByCode.get(requestCode);
        if (key == null) {
            return;
        }
        d_2.remove(key);
        ActivityResultCallback callback = (ActivityResultCallback) callbacks.get(key);
        x_2 contract = (x_2) contracts.get(key);
        if (callback != null) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
