/*
 * Walks the app from its launcher intent through up to eight chained activity starts inside
 * Robolectric, printing what each screen shows, and ends by drawing the last window to a PNG. Each
 * pass builds the named activity with the intent that started it, runs setup and fifteen seconds
 * of main-looper time, then reads the decor view, or the decor view of a dialog that is still
 * showing. The next pass takes whatever activity the application recorded as started next, so the
 * walk ends on the first screen that starts none. A failure during setup is reported with its
 * first app frame and does not stop the walk.
 */
package com.ixtabex.vpndrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs the app in Robolectric from its launcher activity, follows each
 * activity it starts, prints the texts each one shows, and saves the last window as target/start.png.
 * Not part of the test suite; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        View window = null;
        // The bound of 8 stops screens that keep starting one another. A null launch intent skips
        // the loop entirely, so window stays null and no screenshot is written.
        for (int step = 0; next != null && step < 8; step++) {
            String name = next.getComponent().getClassName();
            System.out.println("started: " + name);
            // asSubclass makes a started class that is not an Activity fail with
            // ClassCastException before anything is built.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next);
            try {
                controller.setup();
                // Idling fifteen seconds of looper time lets posted and delayed work run, and that
                // work is how one screen gets to start the next.
                ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            } catch (Throwable e) {
                report(e);
            }
            window = controller.get().getWindow().getDecorView();
            printTexts("  shows", window);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog created in an earlier step; the isShowing check
            // keeps a dismissed one from replacing this screen's window.
            if (dialog != null && dialog.isShowing()) {
                window = dialog.getWindow().getDecorView();
                printTexts("  dialog", window);
            }
            // Each call consumes one recorded start, so starts are followed once each, in the
            // order they were made.
            next = shadowOf(app).getNextStartedActivity();
        }
        if (window != null) {
            if (window.getWidth() == 0) {
                // A window whose activity stopped before it was shown is laid out at the screen's size.
                DisplayMetrics screen = app.getResources().getDisplayMetrics();
                window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
                window.layout(0, 0, screen.widthPixels, screen.heightPixels);
            }
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, so the target directory
            // must already exist there.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        }
    }

    /**
     * Depth-first, in child order: a view that is not VISIBLE hides its whole subtree, so nothing
     * under an INVISIBLE or GONE group is printed. Empty texts are skipped, and any TextView
     * subclass, such as a Button, prints its label.
     */
    private static void printTexts(String label, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(label + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(label, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * For the error and then each cause, prints only the first frame outside the platform, library
     * and JDK prefixes, and tags frames from a cause with that cause. If every frame matches a
     * prefix, only the stopped line appears.
     */
    private static void report(Throwable e) {
        System.out.println("  stopped: " + e);
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (!frame.getClassName().startsWith("android") && !frame.getClassName().startsWith("org.")
                        && !frame.getClassName().startsWith("java") && !frame.getClassName().startsWith("jdk")
                        && !frame.getClassName().startsWith("sun") && !frame.getClassName().startsWith("com.android")) {
                    System.out.println("  at " + frame + (t != e ? " (cause: " + t + ")" : ""));
                    break;
                }
            }
        }
    }
}
