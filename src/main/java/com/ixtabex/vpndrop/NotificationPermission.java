/*
 * Asks the user for the notification permission. The screen styles its texts and a rounded
 * Continue button, then wires Continue to NotificationPermissionListener index 0 and No thanks to
 * index 1. The permission result comes back in onRequestPermissionsResult under request code 112.
 * A grant stores a preference value and moves on to MainActivity, while a denial only bumps a
 * stored counter and leaves this screen open.
 */
package com.ixtabex.vpndrop;

import app.handlers.BaseActivity;
import app.handlers.NotificationPermissionListener;

import app.vpn.AppUtils;

import strings.StringDecoder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;

public class NotificationPermission extends BaseActivity {
    public NotificationPermission() {
        new JSONArray();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permision);
        TextView title = findViewById(R.id.title);
        TextView instructionsText = findViewById(R.id.instructionsText);
        TextView details = findViewById(R.id.details);


        Typeface boldTypeface = AppUtils.loadPrimaryFont(this);
        title.setTypeface(boldTypeface);

        Typeface secondaryTypeface = AppUtils.loadAccentFont(this);
        instructionsText.setTypeface(secondaryTypeface);

        Typeface mediumTypeface = AppUtils.loadSecondaryFont(this);
        details.setTypeface(mediumTypeface);

        Button continueButton = findViewById(R.id.continueButton);
        continueButton.setTypeface(AppUtils.loadAccentFont(this));
        // A 30-pixel radius on all four corners, given as the eight x/y floats GradientDrawable
        // expects, with the Dodger color as fill.
        float c=30;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(new float[]{
                c, c,   // top-left
                c, c,   // top-right
                c, c,   // bottom-right
                c, c    // bottom-left
        });
        shape.setColor(getResources().getColor(R.color.Dodger));
        continueButton.setBackground(shape);
        // Index 0 marks the Continue action and index 1 the No thanks action inside the shared
        // listener class.
        NotificationPermissionListener continueListener = new NotificationPermissionListener(this, 0);
        continueButton.setOnClickListener(continueListener);

        TextView Nothanks = findViewById(R.id.NoThanks);
        Nothanks.setTypeface(AppUtils.loadTertiaryFont(this));
        NotificationPermissionListener noThanksListener = new NotificationPermissionListener(this, 1);
        Nothanks.setOnClickListener(noThanksListener);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 112 is the request code used for the notification permission
        switch (requestCode) {
            // Any other request code falls through the switch with no effect.
            case 112:
                // The length check matters because Android delivers empty arrays when the
                // permission dialog is interrupted. Only the first entry is read, so the request
                // is treated as carrying a single permission.
                if (grantResults.length > 0   && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

                    prefs.edit().putInt(
                            StringDecoder.decode(-8021520776759L),
                            10
                    ).apply();
                    // Calling finish() after starting MainActivity removes this screen from the
                    // back stack, so pressing Back in MainActivity does not return here.
                    Intent wifi = new Intent(this, MainActivity.class);
                    startActivity(wifi);
                    finish();


                } else {
                    // Count how often the permission was denied
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // The stored count defaults to 0 when absent, so the first denial writes 1,
                    // and a stored 2 becomes 3.
                    int g = 1;
                            int current = prefs.getInt(
                                    StringDecoder.decode(-8060175482423L),
                                    0
                            ) + g;
                    prefs.edit().putInt(StringDecoder.decode(-8116010057271L), current).apply();
                }
                break;
        }
    }
}
