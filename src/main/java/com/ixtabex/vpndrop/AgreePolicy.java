/*
 * Shows the policy agreement screen full-screen. It gives the title, subtitle, body and button
 * four different app fonts and puts a rounded background on the button. A click on the button goes
 * to ActionClickListener with mode 0.
 */
package com.ixtabex.vpndrop;

import android.view.WindowManager;
import app.handlers.ActionClickListener;
import app.handlers.BaseActivity;

import app.vpn.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;

public class AgreePolicy extends BaseActivity {
  public final JSONArray policyItems = new JSONArray();
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agree_policy);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    ((TextView)findViewById(R.id.agree_title)).setTypeface(AppUtils.loadPrimaryFont(this));
    ((TextView)findViewById(R.id.agree_subtitle)).setTypeface(AppUtils.loadAccentFont(this));
    ((TextView)findViewById(R.id.agree_body)).setTypeface(AppUtils.loadSecondaryFont(this));
    Button button = (Button)findViewById(R.id.agree_button);
    button.setTypeface(AppUtils.loadTertiaryFont(this));
    GradientDrawable gradientDrawable = new GradientDrawable();
    float f = 30.0F;
    // Eight values, one x/y radius pair for each of the four corners, all 30 px.
    gradientDrawable.setCornerRadii(new float[] { f, f, f, f, f, f, f, f });
    gradientDrawable.setColor(getResources().getColor(R.color.button_primary));
    // A 3 px stroke in color 0, which is fully transparent, so no border shows.
    gradientDrawable.setStroke(3, 0);
    button.setBackground(gradientDrawable);
    button.setOnClickListener(new ActionClickListener(this, 0));
  }
  
  @Override
  public final void onBackPressed() {}
}
