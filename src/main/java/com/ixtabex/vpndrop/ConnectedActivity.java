/*
 * Shown after a connection is made. It may request an ad, depending on a preference, and fills the
 * connected view with the server text and flag image named in the Intent. It counts connections in
 * preferences and shows a rate dialog at certain counts. While DialogHelper reports a running
 * timer, a CountdownTask ticks every second and back is blocked until remainingTaps is 0. Without
 * a running timer, the connecting layout shows instead. When finishOnResume is true, the next
 * resume clears it and finishes the activity.
 */
package com.ixtabex.vpndrop;

import android.view.WindowManager;
import android.view.Window;
import android.graphics.Color;
import androidx.core.view.ViewCompat;

import app.handlers.BaseActivity;
import app.handlers.CountdownTask;
import app.handlers.DialogDismissListener;
import app.handlers.ShareRateClickListener;

import app.messaging.InsetsListener;


import vpn.ads.AdManager;

import app.vpn.AppUtils;

import app.helpers.DialogHelper;

import strings.StringDecoder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import java.util.Timer;

public class ConnectedActivity extends BaseActivity {
  public static final int defaultCount = 0;
  
  public LinearLayout connectedLayout;
  
  public LinearLayout connectingLayout;
  
  public Boolean finishOnResume = Boolean.valueOf(false);
  
  public TextView statusText;
  
  /**
   * Starts at 6. While the timer runs, back is honored only when this is 0.
   */
  public Integer remainingTaps = 6;
  
  @Override
  public final void onBackPressed() {
    // A running timer gates back on remainingTaps; without a timer, back always works.
    if (DialogHelper.isTimerRunning(this)) {
      if (this.remainingTaps.intValue() == 0)
        super.onBackPressed(); 
    } else {
      super.onBackPressed();
    } 
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_connected);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    View view = findViewById(R.id.root);
    InsetsListener insetsListener = new InsetsListener(17);
    // EdgeToEdge lets the layout draw behind the system bars, so insets are handed to
    // InsetsListener with mode 17 on the root view.
    ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    // A missing key yields "", so an ad is requested only when the value is exactly "1".
    if (PreferenceManager.getDefaultSharedPreferences(this).getString("cad_show_afterconnectedactivity", "").equals("1")) {
      AdManager.requestAd(this, StringDecoder.decode(-23397503696439L), StringDecoder.decode(-23406093631031L), StringDecoder.decode(-23401798663735L));
    } 
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(StringDecoder.decode(-23414683565623L), StringDecoder.decode(-23470518140471L)).apply();
    LinearLayout connecting = (LinearLayout)findViewById(R.id.connecting_layout);
    this.connectingLayout = connecting;
    connecting.setOnClickListener(new ShareRateClickListener(this, 0));
    this.connectedLayout = (LinearLayout)findViewById(R.id.connected_layout);
    this.statusText = (TextView)findViewById(R.id.connected_countdown);
    if (DialogHelper.isTimerRunning(this)) {
      (new Timer()).scheduleAtFixedRate(new CountdownTask(this, 0), 0L, 1000L);
    } else {
      // With no running timer, the connecting layout is shown and the connected layout is removed
      // from layout.
      this.connectingLayout.setVisibility(View.VISIBLE);
      this.connectedLayout.setVisibility(View.GONE);
    } 
    ImageView actionIcon = (ImageView)findViewById(R.id.share_icon);
    actionIcon.setOnClickListener(new ShareRateClickListener(this, 1));
    LinearLayout panel = (LinearLayout)findViewById(R.id.connected_panel);
    GradientDrawable panelBackground = new GradientDrawable();
    float f1 = 35.0F;
    panelBackground.setCornerRadii(new float[] { f1, f1, f1, f1, f1, f1, f1, f1 });
    panelBackground.setColor(getResources().getColor(R.color.panel_bg));
    panel.setBackground(panelBackground);
    panel = (LinearLayout)findViewById(R.id.rate_layout);
    GradientDrawable buttonBackground = new GradientDrawable();
    buttonBackground.setCornerRadii(new float[] { f1, f1, f1, f1, f1, f1, f1, f1 });
    buttonBackground.setColor(getResources().getColor(R.color.panel_bg));
    panel.setBackground(buttonBackground);
    panel.setOnClickListener(new ShareRateClickListener(this, 2));
    Intent intent = getIntent();
    // getStringExtra returns null when the extra is missing, and replace would then throw, so the
    // Intent must carry this extra.
    String imageName = intent.getStringExtra(StringDecoder.decode(-23487698009655L)).replace(StringDecoder.decode(-23522057748023L), StringDecoder.decode(-23530647682615L));
    String displayText = intent.getStringExtra(StringDecoder.decode(-23543532584503L));
    TextView titleView = (TextView)findViewById(R.id.connected_title);
    titleView.setText(StringDecoder.decode(-23582187290167L));
    titleView.setTypeface(AppUtils.loadPrimaryFont(this));
    TextView subtitleView = (TextView)findViewById(R.id.connected_server);
    subtitleView.setText(displayText);
    subtitleView.setTypeface(AppUtils.loadAccentFont(this));
    TextView labelView = (TextView)findViewById(R.id.connected_label);
    labelView.setTypeface(AppUtils.loadTertiaryFont(this));
    ImageView iconView = (ImageView)findViewById(R.id.connected_flag);
    int identifier = getResources().getIdentifier(imageName, StringDecoder.decode(-23139805658679L), getPackageName());
    // getIdentifier returns 0 when no drawable has that name, which selects the fallback image.
    if (identifier != 0) {
      // The cast requires a bitmap resource; a vector or other drawable type would throw
      // ClassCastException.
      BitmapDrawable bitmapDrawable = (BitmapDrawable)getResources().getDrawable(identifier);
      iconView.setImageBitmap(bitmapDrawable.getBitmap());
    } else {
      BitmapDrawable bitmapDrawable = (BitmapDrawable)getResources().getDrawable(getResources().getIdentifier(StringDecoder.decode(-23169870429751L), StringDecoder.decode(-23212820102711L), getPackageName()));
      iconView.setImageBitmap(bitmapDrawable.getBitmap());
    } 
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing count reads as 0, so the first connection stores 1.
    int connectCount = sharedPreferences.getInt(StringDecoder.decode(-23260064742967L), 0) + 1;
    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(StringDecoder.decode(-23345964088887L), connectCount).apply();
    // Requires a preference match plus one of ten milestone counts. For example, 6 and 23 show the
    // dialog, while 7 and 24 do not.
    if (sharedPreferences.getString(StringDecoder.decode(-11886991343159L), StringDecoder.decode(-11938530950711L)).equals(StringDecoder.decode(-11934235983415L))
        && (connectCount == 3 || connectCount == 6 || connectCount == 11 || connectCount == 16 || connectCount == 23 || connectCount == 30 || connectCount == 40 || connectCount == 50 || connectCount == 70 || connectCount == 100)) {
      int widthPixels = getResources().getDisplayMetrics().widthPixels;
      Dialog dialog = new Dialog(this);
      // Kept in the static DialogHelper.dialog, and every later step reaches the dialog through
      // that field.
      DialogHelper.dialog = dialog;
      // FEATURE_NO_TITLE must be requested before setContentView.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      DialogHelper.dialog.setCancelable(true);
      DialogHelper.dialog.setContentView(R.layout.dialog_rate);
      // A transparent window background leaves only the layout's own shapes visible.
      DialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      TextView dialogTitle = (TextView)DialogHelper.dialog.findViewById(R.id.rate_dialog_title);
      dialogTitle.setTypeface(AppUtils.loadAccentFont(this));
      TextView dialogMessage = (TextView)DialogHelper.dialog.findViewById(R.id.rate_dialog_message);
      dialogMessage.setTypeface(AppUtils.loadSecondaryFont(this));
      TextView okButton = (TextView)DialogHelper.dialog.findViewById(R.id.rate_dialog_ok);
      DialogHelper.okButton = okButton;
      GradientDrawable okBackground = new GradientDrawable();
      float f2 = 75.0F;
      okBackground.setCornerRadii(new float[] { f2, f2, f2, f2, f2, f2, f2, f2 });
      okBackground.setColor(getResources().getColor(R.color.button_primary));
      okButton.setBackground(okBackground);
      DialogHelper.okButton.setTypeface(AppUtils.loadTertiaryFont(this));
      TextView otherButton = (TextView)DialogHelper.dialog.findViewById(R.id.rate_dialog_later);
      GradientDrawable otherBackground = new GradientDrawable();
      otherBackground.setCornerRadii(new float[] { f2, f2, f2, f2, f2, f2, f2, f2 });
      otherBackground.setColor(getResources().getColor(R.color.button_secondary));
      otherButton.setBackground(otherBackground);
      otherButton.setTypeface(AppUtils.loadTertiaryFont(this));
      otherButton.setOnClickListener(new DialogDismissListener(6));
      // The width is integer-divided, so 1080 px gives 6480 / 7 = 925. A height of -2 is
      // WRAP_CONTENT.
      DialogHelper.dialog.getWindow().setLayout(widthPixels * 6 / 7, -2);
      DialogHelper.dialog.show();
      // The OK listener is set after show(), unlike the later button's listener, which is set
      // before.
      DialogHelper.okButton.setOnClickListener(new DialogDismissListener(0));
    } 
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    if (this.finishOnResume.booleanValue()) {
      // Cleared before finish() so the flag does not stay set on this instance.
      this.finishOnResume = Boolean.valueOf(false);
      finish();
    } 
  }
}
