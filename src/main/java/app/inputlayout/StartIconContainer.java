/*
 * Horizontal strip at the start edge of a TextInputLayout that holds a checkable start icon and a
 * prefix text view. The constructor reads the icon drawable, tint, size, scale type and prefix
 * settings from styled attributes by index, then adds both children. updateVisibility shows the
 * strip when the icon is visible, or when prefix text is set and hints are not disabled.
 * updatePrefixPadding lines the prefix up with the edit text's padding, and getStartOffset reports
 * the strip's total start width once it has been measured.
 */
package app.inputlayout;


import android.view.Gravity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtabex.vpndrop.R;

import helpers.AppContainer;


import widget.PrefixTextView;

import attrs.StyledAttributes;
import drawing.TintModes;

public final class StartIconContainer extends LinearLayout {

    /**
     * When true, the prefix stays hidden even if prefixText is set; only updateVisibility reads
     * it.
     */
    public boolean hintDisabled;
    public ImageView.ScaleType startIconScaleType;
    public final PrefixTextView prefixTextView;
    public CharSequence prefixText;
    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener startIconOnLongClickListener;
    /**
     * Last size applied; it starts at 0, so any positive size from the attributes is applied in
     * the constructor.
     */
    public int startIconMinSize;
    public final TextInputLayout textInputLayout;

    public StartIconContainer(TextInputLayout textInputLayout, StyledAttributes attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; the updateVisibility call at the end of construction decides the final
        // state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        // The strip hugs the start edge in both LTR and RTL.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        CheckableImageButton iconButton = (CheckableImageButton)
                LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = iconButton;
        PrefixTextView ptv = new PrefixTextView(getContext(), null);
        this.prefixTextView = ptv;
        if (AppContainer.hasLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) iconButton.getLayoutParams()).setMarginEnd(0);
        }
        // The listener field is still null here, so both updateIconClickable calls get null and
        // the icon begins with no click or long-click handlers.
        View.OnLongClickListener listener = startIconOnLongClickListener;
        iconButton.setOnClickListener(null);
        AppContainer.updateIconClickable(iconButton, listener);
        startIconOnLongClickListener = null;
        iconButton.setOnLongClickListener(null);
        AppContainer.updateIconClickable(iconButton, null);
        TypedArray array = (TypedArray) attributes.array;
        if (array.hasValue(69)) {
            // Tint list and mode are read before setStartIcon, so applyIconTint sees them when a
            // drawable is set.
            this.startIconTintList = AppContainer.getColorStateList(getContext(), attributes, 69);
        }
        if (array.hasValue(70)) {
            this.startIconTintMode = TintModes.parseTintMode(array.getInt(70, -1), null);
        }
        // Content description and the checkable flag apply only when a start icon drawable is
        // given; checkable defaults to true.
        if (array.hasValue(66)) {
            setStartIcon(attributes.getDrawable(66));
            if (array.hasValue(65)) {
                CharSequence description = array.getText(65);
                // This is a reference comparison, so an equal but distinct sequence is still set.
                if (iconButton.getContentDescription() != description) {
                    iconButton.setContentDescription(description);
                }
            }
            iconButton.setCheckable(array.getBoolean(64, true));
        }
        // Defaults to the minimum touch target size when absent; a negative value is rejected
        // before it is applied.
        int dimensionPixelSize = array.getDimensionPixelSize(67,
                getResources().getDimensionPixelSize(R.dimen.material_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (dimensionPixelSize != this.startIconMinSize) {
            this.startIconMinSize = dimensionPixelSize;
            iconButton.setMinimumWidth(dimensionPixelSize);
            iconButton.setMinimumHeight(dimensionPixelSize);
        }
        if (array.hasValue(68)) {
            ImageView.ScaleType scaleType = AppContainer.toScaleType(array.getInt(68, -1));
            this.startIconScaleType = scaleType;
            iconButton.setScaleType(scaleType);
        }
        ptv.setVisibility(View.GONE);
        ptv.setId(R.id.textinput_prefix_text);
        ptv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ptv.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        // A resource id of 0 is passed when the attribute is absent.
        ptv.setTextAppearance(array.getResourceId(60, 0));
        if (array.hasValue(61)) {
            ptv.setTextColor(attributes.getColorStateList(61));
        }
        CharSequence text = array.getText(59);
        // Empty text is stored as null so updateVisibility treats it as no prefix, while the view
        // still gets the original text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        ptv.setText(text);
        updateVisibility();
        addView(iconButton);
        addView(ptv);
    }

    public final void updatePrefixPadding() {
        // Nothing is done while this reference is null.
        final EditText editText = this.textInputLayout.v;
        if (editText == null) {
            return;
        }
        int paddingStart;
        // Visibility 0 is VISIBLE: a shown icon already fills the start, so the prefix needs no
        // start padding; otherwise it copies the edit text's start padding so prefix and text line
        // up.
        if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            paddingStart = editText.getPaddingStart();
        }
        final int compoundPaddingTop = editText.getCompoundPaddingTop();
        final int dimensionPixelSize =
                getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        final int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        // Top and bottom follow the edit text's compound padding so the two baselines match; the
        // end side gets the fixed gap between prefix and text.
        this.prefixTextView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    /**
     * Adds the strip's start padding, the prefix's start padding and, if the icon is visible, its
     * measured width plus end margin; for example 0 + 0 + 48 + 4 gives 52. It uses measured width,
     * so the result is only meaningful after a measure pass.
     */
    public final int getStartOffset() {
        int marginStart = 0;
        if (startIconView.getVisibility() == 0) {
            marginStart = startIconView.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams()).getMarginEnd();
        }
        return getPaddingStart() + prefixTextView.getPaddingStart() + marginStart;
    }

    /**
     * A non-null drawable is tinted and shown; null hides the icon and strips its listeners and
     * content description, the same reset the constructor does.
     */
    public final void setStartIcon(Drawable drawable) {
        CheckableImageButton checkableImageButton = startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            AppContainer.applyIconTint(textInputLayout, checkableImageButton, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            AppContainer.refreshIconDrawableState(textInputLayout, checkableImageButton, startIconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = startIconOnLongClickListener;
        checkableImageButton.setOnClickListener(null);
        AppContainer.updateIconClickable(checkableImageButton, onLongClickListener);
        startIconOnLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        AppContainer.updateIconClickable(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        View iconView = this.startIconView;
        // Acts only on a real change, so repeated calls with the same value skip the padding and
        // visibility work; hidden means GONE (8), so the icon takes no space.
        if ((iconView.getVisibility() == 0) != visible) {
            iconView.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        CheckableImageButton checkableImageButton = startIconView;
        // The prefix shows only when text exists and the hint is not disabled; the strip is
        // visible when either child is.
        int visibility = (prefixText != null && !hintDisabled) ? 0 : 8;
        this.setVisibility(checkableImageButton.getVisibility() == 0 || visibility == 0 ? 0 : 8);
        prefixTextView.setVisibility(visibility);
        // Each visibility update ends with a call back into the owning layout.
        textInputLayout.q();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is recomputed after every measure pass, so the prefix follows the edit text's
        // current padding.
        updatePrefixPadding();
    }
}
