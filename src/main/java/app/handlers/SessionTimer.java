/*
 * A CountDownTimer whose kind picks what happens when it finishes; onTick does nothing for any
 * kind. Kind 0 calls finishAffinity on ActivityTracker.currentActivity, but only if
 * AppState.inBackground is true and an activity is tracked. Every other kind calls
 * AppStarter.launch with the application context. StartupTask creates and starts the kind 0 timer.
 */
package app.handlers;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixtabex.vpndrop.Appdelegate;

import app.launch.AppStarter;
import app.state.AppState;
import app.tracking.ActivityTracker;

public final class SessionTimer extends CountDownTimer {
    public final int kind;

    public SessionTimer(int kind, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0: {
                // The flag is read when the timer finishes, so clearing it during the countdown
                // prevents the close without stopping the timer.
                if (AppState.inBackground) {
                    Activity visibleActivity = ActivityTracker.currentActivity;

                    if (visibleActivity != null) {
                        visibleActivity.finishAffinity();
                    }
                }

                break;
            }
            default: {
                AppStarter.launch(Appdelegate.appContext);
                break;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
            default:
        }
    }
}
