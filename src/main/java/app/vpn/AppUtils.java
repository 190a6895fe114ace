/*
 * Static helpers shared across the app: bundled typefaces loaded from assets, a connectivity
 * check, package info lookups, a fixed string-to-string mapping, reads and writes of the default
 * shared preferences, and a prompt dialog builder. Every literal is produced by a decode call at
 * the moment it is used, so each call decodes its strings again. Methods that read
 * Appdelegate.appContext need that field set before they run. The dialog builder stores the dialog
 * and its two buttons in static DialogRegistry fields, where other code can reach them, and each
 * call replaces the previous references.
 */
package app.vpn;

import app.handlers.DialogDismissListener;

import app.registry.DialogRegistry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtabex.vpndrop.Appdelegate;
import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.Optimize;
import com.ixtabex.vpndrop.R;
import com.ixtabex.vpndrop.utils.Gensis;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static strings.StringDecoder.decode;

public abstract class AppUtils {

    public static Boolean defaultFlag = Boolean.FALSE;

    /**
     * A new Typeface is built on every call, and showPromptDialog calls these loaders once per
     * styled view.
     */
    public static Typeface loadPrimaryFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), decode(-40551603076663L));
    }

    public static boolean isNetworkConnected(Context context) {
        // The cast only works if the decoded name identifies the connectivity service.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(-101325390315063L));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and a network that is still connecting counts
        // as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    // The digests are computed but never used; a fixed value is returned.
    public static String getSignatureDigest() {
        try {
            PackageManager manager = Appdelegate.appContext.getPackageManager();

            Signature[] signatures;

            // Before Android P, signatures come from GET_SIGNATURES. From P onward, signingInfo
            // supplies the APK content signers. The package name in both branches is
            // Base64-decoded from a decoded constant as UTF-8.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                decode(-36437024407095L);
                signatures = manager.getPackageInfo(new String(Base64.decode(decode(-36432729439799L).getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8), PackageManager.GET_SIGNATURES).signatures;
            } else {
                decode(-36437024407095L);
                signatures = manager.getPackageInfo(new String(Base64.decode(decode(-36432729439799L).getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            }

            // The same four digests are set up and fed the full certificate bytes for each signer
            // in turn.
            for (Signature signature : signatures) {
                byte[] certBytes = signature.toByteArray();

                new ByteArrayInputStream(certBytes);

                MessageDigest firstDigest = MessageDigest.getInstance(decode(-42626072280631L));
                MessageDigest secondDigest = MessageDigest.getInstance(decode(-42643252149815L));
                MessageDigest thirdDigest = MessageDigest.getInstance(decode(-42660432018999L));
                MessageDigest fourthDigest = MessageDigest.getInstance(decode(-42690496790071L));

                firstDigest.update(certBytes);
                secondDigest.update(certBytes);
                thirdDigest.update(certBytes);
                fourthDigest.update(certBytes);

                // Base64.DEFAULT inserts line breaks, so the replace call removes or swaps a
                // decoded substring in the encoded text.
                String encodedDigest = new String(Base64.encode(secondDigest.digest(), Base64.DEFAULT)).replace(decode(-42711971626551L), decode(-42720561561143L));
            }

        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The same decoded constant is returned whether the lookup succeeded or failed.
        return decode(-42733446463031L);
    }

    public static String getAppVersionName() {
        // This decoded value is the fallback when the package lookup throws.
        String appVersion = decode(-42849410580023L);
        try {
            Context context = Appdelegate.appContext;
            // Flag 0 asks for no extra package details, which is enough to read versionName.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * The input is compared against seventeen decoded keys in order, and the first match returns
     * its paired value. Any other input gets the final default. For example, a root equal to the
     * third key fails two comparisons and then returns the third pair's value. A null root throws
     * a NullPointerException at the first equals call.
     */
    public static String mapLabel(String root) {
        if (root.equals(decode(-102562340896311L))) {
            return decode(-102596700634679L);
        }
        if (root.equals(decode(-102622470438455L))) {
            return decode(-102643945274935L);
        }
        if (root.equals(decode(-102669715078711L))) {
            return decode(-102721254686263L);
        }
        if (root.equals(decode(-102747024490039L))) {
            return decode(-102772794293815L);
        }
        if (root.equals(decode(-102798564097591L))) {
            return decode(-102283168022071L);
        }
        if (root.equals(decode(-102308937825847L))) {
            return decode(-102351887498807L);
        }
        if (root.equals(decode(-102377657302583L))) {
            return decode(-102450671746615L);
        }
        if (root.equals(decode(-102476441550391L))) {
            return decode(-90991699000887L);
        }
        if (root.equals(decode(-91017468804663L))) {
            return decode(-91060418477623L);
        }
        if (root.equals(decode(-91086188281399L))) {
            return decode(-91107663117879L);
        }
        if (root.equals(decode(-91133432921655L))) {
            return decode(-91172087627319L);
        }
        if (root.equals(decode(-91197857431095L))) {
            return decode(-91219332267575L);
        }
        if (root.equals(decode(-91245102071351L))) {
            return decode(-90794130505271L);
        }
        if (root.equals(decode(-90819900309047L))) {
            return decode(-90845670112823L);
        }
        if (root.equals(decode(-90871439916599L))) {
            return decode(-90897209720375L);
        }
        if (root.equals(decode(-90922979524151L))) {
            return decode(-90961634229815L);
        }
        if (root.equals(decode(-90437648219703L))) {
            return decode(-90489187827255L);
        }
        return decode(-90514957631031L);
    }

    public static String getSavedServer(Context context) {
        // The stored value, or the decoded default when nothing is stored, is compared with a
        // decoded marker.
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString(decode(-40680452095543L), decode(-40152171118135L));
        String resolvedServer = decode(-40165056020023L);
        // Only values other than the marker go through unwrapValue. The marker itself is returned
        // unchanged.
        return !server.equals(resolvedServer) ? unwrapValue(server) : server;
    }

    public static String getSavedProfile(Context context) {
        String profile = PreferenceManager.getDefaultSharedPreferences(context).getString(decode(-100088439733815L), decode(-100127094439479L));
        String resolvedProfile = decode(-100139979341367L);
        // Any stored value other than the marker is returned raw. The marker is replaced by a
        // Base64-decoded constant read as UTF-8.
        if (!profile.equals(resolvedProfile)) {
            return profile;
        } else {
            return new String(Base64.decode(decode(-100135684374071L).getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
    }

    public static Typeface loadSecondaryFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), decode(-42973964631607L));
    }

    /**
     * Any exception from Gensis.decode is swallowed and replaced by a decoded fallback, so callers
     * never see a failure.
     */
    public static String unwrapValue(String encoded) {
        try {
            return Gensis.decode(encoded);
        } catch (Exception e) {
            return decode(-36321060290103L);
        }
    }

    public static Typeface loadTertiaryFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), decode(-43077043846711L));
    }

    public static void openOptimizer(Activity activity) {
        Intent optimizerIntent = new Intent(activity, Optimize.class);
        // NEW_TASK with CLEAR_TOP starts Optimize, and finish() then removes the calling activity
        // from the back stack.
        optimizerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(optimizerIntent);
        activity.finish();
    }

    public static Typeface loadAccentFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), decode(-40427049025079L));
    }

    public static void saveChoice(Context context, String input) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(decode(-100582360972855L), input).apply();
    }

    public static void showPromptDialog(String title, String description, String redirect, Boolean hideCta, MainActivity activity) {
        // Showing a dialog on a finishing activity can fail with a window token error, so nothing
        // is built in that case.
        if (activity.isFinishing()) {
            return;
        }

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        DialogRegistry.dialog = new Dialog(activity);
        DialogRegistry.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel and outside-touch dismissal both off, the dialog can only be closed through
        // its buttons.
        DialogRegistry.dialog.setCancelable(false);
        DialogRegistry.dialog.setCanceledOnTouchOutside(false);
        DialogRegistry.dialog.setContentView(R.layout.dialog_update);
        // The transparent window background lets the layout's own shape show through.
        DialogRegistry.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleText = DialogRegistry.dialog.findViewById(R.id.tv_title);
        titleText.setText(title);
        titleText.setTypeface(loadPrimaryFont(activity));

        TextView bodyText = DialogRegistry.dialog.findViewById(R.id.tv_info);
        bodyText.setTypeface(loadTertiaryFont(activity));
        bodyText.setText(description);

        DialogRegistry.dismissButton = DialogRegistry.dialog.findViewById(R.id.tv_ok_btn);

        GradientDrawable okDialogCta = new GradientDrawable();
        // Eight values are x and y radii for the four corners, which rounds every corner by 75 px.
        okDialogCta.setCornerRadii(new float[]{75, 75, 75, 75, 75, 75, 75, 75});
        okDialogCta.setColor(activity.getResources().getColor(R.color.button_secondary));
        DialogRegistry.dismissButton.setBackground(okDialogCta);
        DialogRegistry.dismissButton.setTypeface(loadTertiaryFont(activity));

        DialogRegistry.linkButton = DialogRegistry.dialog.findViewById(R.id.tv_cancel_btn);

        GradientDrawable cancelDialogCta = new GradientDrawable();
        cancelDialogCta.setCornerRadii(new float[]{75, 75, 75, 75, 75, 75, 75, 75});
        cancelDialogCta.setColor(activity.getResources().getColor(R.color.button_primary));
        DialogRegistry.linkButton.setBackground(cancelDialogCta);
        DialogRegistry.linkButton.setTypeface(loadAccentFont(activity));

        // The width is six sevenths of the screen in integer math. On a 1080 px screen, 1080 * 6 /
        // 7 gives 925. The width is set after setContentView and before show.
        DialogRegistry.dialog.getWindow().setLayout(screenWidth * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        DialogRegistry.dialog.show();

        // hideCta is a Boolean that gets unboxed here, so null throws a NullPointerException.
        if (hideCta) {
            DialogRegistry.dismissButton.setVisibility(View.GONE);
        } else {
            DialogRegistry.dismissButton.setVisibility(View.VISIBLE);
            DialogRegistry.dismissButton.setOnClickListener(new DialogDismissListener(8));
        }

        // The link button always gets a listener. When hideCta is true, it is the only way the
        // user can act on the non-cancelable dialog.
        DialogRegistry.linkButton.setOnClickListener(new UrlClickListener(redirect, activity));
    }
}
