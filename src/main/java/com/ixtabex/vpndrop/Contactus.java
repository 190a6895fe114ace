/*
 * Contact form screen. The back icon goes to ActionClickListener with mode 1, and the email and
 * message fields get white hint text. The rounded submit button hands both fields to
 * ContactSubmitListener when clicked.
 */
package com.ixtabex.vpndrop;

import app.handlers.ActionClickListener;
import app.handlers.BaseActivity;
import app.handlers.ContactSubmitListener;

import app.vpn.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Contactus extends BaseActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contactus);
    ((ImageView)findViewById(R.id.contact_back)).setOnClickListener(new ActionClickListener(this, 1));
    ((TextView)findViewById(R.id.contact_title)).setTypeface(AppUtils.loadAccentFont(this));
    EditText editText1 = (EditText)findViewById(R.id.contact_email);
    // -1 is 0xFFFFFFFF, opaque white.
    editText1.setHintTextColor(-1);
    EditText editText2 = (EditText)findViewById(R.id.contact_message);
    editText2.setHintTextColor(-1);
    Button button = (Button)findViewById(R.id.contact_submit);
    GradientDrawable gradientDrawable = new GradientDrawable();
    float f = 20.0F;
    // A 20 px radius on every corner; the eight values are four x/y pairs.
    gradientDrawable.setCornerRadii(new float[] { f, f, f, f, f, f, f, f });
    gradientDrawable.setColor(getResources().getColor(R.color.submit_button));
    button.setBackground(gradientDrawable);
    // The listener gets the EditText views themselves, so it reads their text at click time, not
    // at creation.
    button.setOnClickListener(new ContactSubmitListener(this, editText1, editText2));
  }
}
