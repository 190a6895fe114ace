/*
 * Static helpers that gate and prepare UI, plus two static slots for the rating dialog. The
 * preference getters all go through getValue on the default shared preferences, so each reads what
 * setValue wrote under the same decoded key. The ad-slot factories pair a spinner dialog the user
 * cannot cancel with a bare overlay view, both built new on every call.
 */
package app.helpers;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtabex.vpndrop.Appdelegate;

import app.state.AppState;
import strings.StringDecoder;

/**
 * Static helpers around dialogs: the rating dialog's slots, the gates checked before an ad or a
 * dialog is shown, the consent values kept in preferences, and the per-slot ad loading dialog and
 * overlay.
 */
public final class DialogHelper {
    /**
     * Static, so the rating dialog's listeners can reach it and dismiss it; nothing in this class
     * assigns these two fields.
     */
    public static Dialog dialog;
    public static TextView okButton;

    private DialogHelper() {
    }

    /** True while the session countdown started on connect exists. */
    public static boolean isTimerRunning(Context context) {
        // The context is not read. The result depends only on whether Appdelegate.appHelper is
        // assigned, so it becomes false only once that field is set back to null.
        return Appdelegate.appHelper != null;
    }

    /** True when this app runs as an instant app (only possible from API 26). */
    public static boolean isInstantApp(Context context) {
        // The short-circuit && means isInstantApp, which exists only from API 26, is never called
        // on older devices.
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }

    /** A dialog can be shown only on an activity that is neither finishing nor destroyed. */
    public static boolean canShow(Activity activity) {
        // Showing a dialog on a finishing or destroyed activity can fail with
        // WindowManager.BadTokenException, so callers test this first.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Ads are enabled unless the app state turned them off. */
    public static boolean isEnabled(Activity activity) {
        // The activity is not read; only the process-wide flag decides.
        return !AppState.adsDisabled;
    }

    // Each getter reads the key that the matching setValue call in VpnActionReceiver writes.

    public static String getPrimaryValue(Context context) {
        // Each getter decodes its key again on every call; nothing is cached, and the getters
        // differ only in the key.
        return getValue(context, StringDecoder.decode(-21542077824567L));
    }

    public static String getSecondaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21597912399415L));
    }

    public static String getTertiaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21670926843447L));
    }

    public static String getQuaternaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21177005604407L));
    }

    public static String getQuinaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21245725081143L));
    }

    public static String getSenaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21323034492471L));
    }

    public static String getSeptenaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21400343903799L));
    }

    public static String getOctonaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-20927897501239L));
    }

    public static String getNonaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21009501879863L));
    }

    public static String getDenaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21065336454711L));
    }

    public static String getUndenaryValue(Context context) {
        return getValue(context, StringDecoder.decode(-21138350898743L));
    }

    public static void setValue(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a getter
        // called right afterwards already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    // A missing value reads as "", so the callers' equals never sees null.
    private static String getValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * The four slot pairs are identical. Each call builds a new dialog and view, so a slot that
     * calls twice holds two separate objects.
     */
    public static Dialog firstAdDialog(Activity activity) {
        return adDialog(activity);
    }

    public static View firstAdOverlay(Activity activity) {
        return adOverlay(activity);
    }

    public static Dialog secondAdDialog(Activity activity) {
        return adDialog(activity);
    }

    public static View secondAdOverlay(Activity activity) {
        return adOverlay(activity);
    }

    public static Dialog thirdAdDialog(Activity activity) {
        return adDialog(activity);
    }

    public static View thirdAdOverlay(Activity activity) {
        return adOverlay(activity);
    }

    public static Dialog fourthAdDialog(Activity activity) {
        return adDialog(activity);
    }

    public static View fourthAdOverlay(Activity activity) {
        return adOverlay(activity);
    }

    // The loading dialog of an ad slot: a spinner without title that the user cannot cancel. It is
    // built here, not shown; the slot keeps it.
    private static Dialog adDialog(Activity activity) {
        Dialog loading = new Dialog(activity);
        // requestWindowFeature must come before setContentView, or the framework throws
        // AndroidRuntimeException.
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) blocks both the back key and outside touches, so the slot owner
        // must dismiss the dialog itself.
        loading.setCancelable(false);
        // A default-style ProgressBar is an indeterminate spinner; it is the dialog's only
        // content.
        loading.setContentView(new ProgressBar(activity));
        return loading;
    }

    // The overlay of an ad slot: an empty view for the activity, kept by the slot.
    private static View adOverlay(Activity activity) {
        return new View(activity);
    }
}
