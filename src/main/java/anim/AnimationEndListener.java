/*
 * Lets one animator end-callback class serve several uses, with the target and an int kind fixed
 * at construction; onAnimationEnd switches on kind and casts target before calling it.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixtabex.vpndrop.Splash;

/**
 * Animation end listener chosen by kind. 2 runs the splash's startLoading once its progress
 * animation ends; startLoading itself does nothing unless the splash is still active.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Every kind falls through to the default branch, not only 2, so target must be a Splash
        // or the cast throws ClassCastException.
        switch (kind) {
            case 2:
            default:
                ((Splash) target).startLoading();
                return;
        }
    }
}
