/*
 * Forwards each frame of an animator to the splash progress bar. target and kind are fixed at
 * construction, one instance per animator.
 */
package app.inputlayout;

import android.animation.ValueAnimator;

import com.ixtabex.vpndrop.Splash;

/**
 * Animation update listener chosen by kind. 1 moves the splash progress bar to the animated value
 * (0 to 100).
 */
public final class ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Every kind reaches the default branch. The animated value must be an Integer, as an int
        // animator gives, or the cast throws.
        switch (kind) {
            case 1:
            default:
                ((Splash) target).progressBar.setProgress((Integer) animation.getAnimatedValue());
                return;
        }
    }
}
