package com.ixtabex.vpndrop;

import app.handlers.ActionClickListener;
import app.handlers.BaseActivity;

import app.vpn.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * Screen that can only be left through its button, because back presses are ignored.
 */
public class AgreePolicy extends BaseActivity {
  public final JSONArray policyItems = new JSONArray();
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492892);
    // 512 is FLAG_LAYOUT_NO_LIMITS and 1024 is FLAG_FULLSCREEN.
    getWindow().addFlags(512);
    getWindow().addFlags(1024);
    ((TextView)findViewById(2131296332)).setTypeface(AppUtils.loadPrimaryFont(this));
    ((TextView)findViewById(2131296333)).setTypeface(AppUtils.loadAccentFont(this));
    ((TextView)findViewById(2131296331)).setTypeface(AppUtils.loadSecondaryFont(this));
    Button button = (Button)findViewById(2131296368);
    button.setTypeface(AppUtils.loadTertiaryFont(this));
    GradientDrawable gradientDrawable = new GradientDrawable();
    float f = 30.0F;
    // The eight values are x and y radii for the four corners, so this gives a uniform 30 px
    // rounding.
    gradientDrawable.setCornerRadii(new float[] { f, f, f, f, f, f, f, f });
    gradientDrawable.setColor(getResources().getColor(2131100529));
    // A 3 px stroke in color 0, which is fully transparent, so no border is visible.
    gradientDrawable.setStroke(3, 0);
    button.setBackground(gradientDrawable);
    button.setOnClickListener(new ActionClickListener(this, 0));
  }
  
  /**
   * Back does nothing, so the button is the only way out.
   */
  @Override
  public final void onBackPressed() {}
}
