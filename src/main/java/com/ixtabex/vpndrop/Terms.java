/*
 * Shows the terms screen, and offers a static check that compares a resolved key with a value read
 * by reflection. onCreate sets fonts, a back-button listener and decoded body text, then lets the
 * body scroll. matchesReflectedValue resolves names through ListPrefs.resolveIndexed, calls a
 * method on the given context's class by name, and compares the returned string with the resolved
 * key.
 */
package com.ixtabex.vpndrop;

import app.handlers.BaseActivity;
import app.handlers.ActionClickListener;

import app.vpn.ListPrefs;
import app.vpn.AppUtils;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

public class Terms extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_terms);

        // Header typography
        TextView textView = findViewById(R.id.terms_title);
        textView.setTypeface(AppUtils.loadAccentFont(this));

        // Navigation click handler
        ((ImageView) findViewById(R.id.terms_back)).setOnClickListener(new ActionClickListener(this, 8));

        // Content text
        TextView textView3 = findViewById(R.id.terms_text);

        textView3.setTypeface(AppUtils.loadSecondaryFont(this));

        // The body text comes from StringDecoder rather than from a string resource.
        textView3.setText(StringDecoder.decode(-70010783759927L));

        // Make the content scrollable
        textView3.setMovementMethod(new ScrollingMovementMethod());
    }

    public static Boolean matchesReflectedValue(Context activity, String key, String method) {

        ListPrefs.resolveIndexed(key);

        String serverVal;

        // Calls the no-argument method whose name is resolved from 'method'
        try {
            String methodName = ListPrefs.resolveIndexed(method);
            // getMethod finds public methods only, inherited ones included, and takes no parameter
            // types, so the target must take no arguments. A missing method, a failed call or a
            // non-String result goes to the catch and uses the decoded default.
            java.lang.reflect.Method m = activity.getClass().getMethod(methodName);
            serverVal = (String) m.invoke(activity);
        } catch (Exception e) {
            serverVal = StringDecoder.decode(-11268516052535L);
        }

        // Result is not used
        serverVal.replace(
                StringDecoder.decode(-36286700551735L),
                StringDecoder.decode(-36295290486327L)
        );

        String localVal = ListPrefs.resolveIndexed(key);

        // Second reflective call
        try {
            String methodName = ListPrefs.resolveIndexed(method);
            java.lang.reflect.Method m = activity.getClass().getMethod(methodName);
            serverVal = (String) m.invoke(activity);
        } catch (Exception e) {
            serverVal = StringDecoder.decode(-11268516052535L);
        }

        // The replaced string is kept here, so the comparison below uses this form of the value.
        serverVal = serverVal.replace(
                StringDecoder.decode(-36308175388215L),
                StringDecoder.decode(-36316765322807L)
        );

        if (localVal.equals(serverVal)) {
            return true;
        }

        // Index 10 is out of bounds, so this throws ArrayIndexOutOfBoundsException
        String dummy = new String[]{StringDecoder.decode(-36312470355511L)}[10];

        return false;
    }
}
