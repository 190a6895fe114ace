/*
 * Builds a fullscreen menu screen with a back arrow and four rows (edit voucher, services,
 * privacy, logout). Each row gets a custom font on its icon, its own rounded purple background and
 * a MenuClickListener. The listener's integer, 0 for back and 1 to 4 for the rows in layout order,
 * is what tells the shared listener class which action a tap means.
 */
package com.ixtabex.vpndrop;

import app.handlers.BaseActivity;
import app.handlers.MenuClickListener;

import app.vpn.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Menu extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView back = findViewById(R.id.back);
        // Index 0 belongs to the back arrow and the rows use 1 to 4, so changing an index here
        // changes which action that view triggers.
        MenuClickListener menu0 = new MenuClickListener(this, 0);
        back.setOnClickListener(menu0);

        TextView menuTitle = findViewById(R.id.menuTitle);
        menuTitle.setTypeface(AppUtils.loadTertiaryFont(this));

        TextView editVoucherIcon = findViewById(R.id.editVoucherIcon);
        editVoucherIcon.setTypeface(AppUtils.loadSecondaryFont(this));

        LinearLayout editVoucher = findViewById(R.id.editVoucher);
        editVoucher.setBackground(createRoundedBackground());
        MenuClickListener menu1 = new MenuClickListener(this, 1);
        editVoucher.setOnClickListener(menu1);

        TextView servicesIcon = findViewById(R.id.servicesIcon);
        servicesIcon.setTypeface(AppUtils.loadSecondaryFont(this));

        LinearLayout services = findViewById(R.id.services);
        services.setBackground(createRoundedBackground());
        MenuClickListener menu2 = new MenuClickListener(this, 2);
        services.setOnClickListener(menu2);

        TextView privacyIcon = findViewById(R.id.privacyIcon);
        privacyIcon.setTypeface(AppUtils.loadSecondaryFont(this));

        LinearLayout privacy = findViewById(R.id.privacy);
        privacy.setBackground(createRoundedBackground());
        MenuClickListener menu3 = new MenuClickListener(this, 3);
        privacy.setOnClickListener(menu3);

        TextView logoutIcon = findViewById(R.id.logoutIcon);
        logoutIcon.setTypeface(AppUtils.loadSecondaryFont(this));

        LinearLayout logout = findViewById(R.id.logout);
        logout.setBackground(createRoundedBackground());
        MenuClickListener menu4 = new MenuClickListener(this, 4);
        logout.setOnClickListener(menu4);
    }

    /**
     * Called once per row, so each row receives its own drawable instance rather than sharing one.
     * The corner array holds an x and a y radius for each of the four corners, eight floats in
     * all, each 20 pixels here; the fill comes from the purple2 color resource.
     */
    public final GradientDrawable createRoundedBackground() {
        GradientDrawable shape = new GradientDrawable();
        float c=20;
        shape.setCornerRadii(new float[]{
                c, c,   // top-left
                c, c,   // top-right
                c, c,   // bottom-right
                c, c    // bottom-left
        });
        shape.setColor(getResources().getColor(R.color.purple2));
        return shape;
    }

}
