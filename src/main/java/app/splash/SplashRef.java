/*
 * Lets one Runnable type carry different main-thread steps. run switches on kind, and any kind
 * other than 8 shows the exit popup.
 */
package app.splash;

import com.ixtabex.vpndrop.Splash;

import app.connect.ConnectDialog;
import app.handlers.ActionClickListener;
import app.work.TaskRunner;

/**
 * A main-thread step chosen by kind. 8 (start screen, after the tunnel set-up) runs TaskRunner
 * kind 11: the start-up requests and the consent update. 9 shows the splash's exit popup; its
 * button runs ActionClickListener action 6, which closes the popup and every activity of the task.
 */
public final class SplashRef implements Runnable {
    public final Object target;
    public final Object x;
    public final int kind;
    public final boolean flag;

    public SplashRef(Object target, Object x, int kind, boolean flag) {
        this.target = target;
        this.x = x;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                // TaskRunner receives this SplashRef as its source, and run is called directly, so
                // the task runs now on the current thread rather than being posted.
                new TaskRunner(this, 11).run();
                return;
            case 9:
            default:
                // The popup's texts are not in the first commit, so title and message stay empty.
                ConnectDialog.show((Splash) target, "", "");
                // Must come after show, which assigns actionButton. The listener receives this
                // SplashRef for action 6.
                ConnectDialog.actionButton.setOnClickListener(new ActionClickListener(this, 6));
                return;
        }
    }
}
