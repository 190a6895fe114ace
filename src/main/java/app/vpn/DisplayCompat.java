/*
 * Thin wrappers for three platform members added in API 28: the music stream's minimum volume, the
 * cutout's bottom safe inset, and the window cutout layout mode.
 */
package app.vpn;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayCompat {

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getSafeBottomInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static void setCutoutMode(WindowManager.LayoutParams attributes, int i) {
        attributes.layoutInDisplayCutoutMode = i;
    }

}
