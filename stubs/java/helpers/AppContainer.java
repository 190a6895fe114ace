package helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import attrs.StyledAttributes;

/** Stand-in for Material's text-field icon and resource helpers. */
public final class AppContainer {
    /** True when the user's font scale is 1.3 or more. */
    public static boolean hasLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** The icon is clickable with a click listener, long-clickable with a long-click listener. */
    public static void updateIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        icon.setFocusable(clickable || longClickable);
        // Material's icon helper also sets the icon's pressable state to match clickability; this
        // stub does not.
        icon.setClickable(clickable);
        icon.setLongClickable(longClickable);
    }

    /**
     * The context is ignored here: unlike Material's MaterialResources, a referenced colour
     * resource is not first resolved through AppCompatResources.
     */
    public static ColorStateList getColorStateList(Context context, StyledAttributes attributes, int index) {
        return attributes.getColorStateList(index);
    }

    /** Maps an attribute value to ImageView.ScaleType in its declaration order; CENTER otherwise. */
    public static ImageView.ScaleType toScaleType(int value) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        if (value >= 0 && value < types.length) {
            return types[value];
        }
        return ImageView.ScaleType.CENTER;
    }

    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable = drawable.mutate();
        if (tint != null) {
            drawable.setTintList(tint);
        }
        if (mode != null) {
            drawable.setTintMode(mode);
        }
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    /** Tints the icon with the colour the tint list gives for the layout's current state. */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tint == null) {
            return;
        }
        drawable.mutate().setTint(tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor()));
    }
}
