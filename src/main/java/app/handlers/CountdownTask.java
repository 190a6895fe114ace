/*
 * A timer task that counts down a counter on one of two activities, once per run. While the count
 * is above zero, it decrements the count and posts a UI update. At zero, it cancels itself and
 * posts a final runnable. Kind 0 expects a ConnectedActivity and every other kind a Locations.
 */
package app.handlers;

import com.ixtabex.vpndrop.ConnectedActivity;
import com.ixtabex.vpndrop.Locations;

import java.util.TimerTask;

import app.work.TaskRunner;

public final class CountdownTask extends TimerTask {
    public final BaseActivity owner;
    public final int kind;

    public CountdownTask(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConnectedActivity activity = (ConnectedActivity) this.owner;

                // The decrement runs on the timer thread, while view work is posted with
                // runOnUiThread. Example: with remainingTaps at 3, three runs post updates at 2, 1
                // and 0, and the fourth run cancels.
                if (activity.remainingTaps.intValue() > 0) {
                    activity.remainingTaps = Integer.valueOf(activity.remainingTaps.intValue() - 1);
                    activity.runOnUiThread(new TaskRunner(activity, 3));
                } else {
                    cancel();
                    activity.runOnUiThread(new TaskRunner(this, 2));
                }

                break;
            }
            default: {
                Locations locations = (Locations) this.owner;

                // Same countdown on backPressState. LocationsUpdateTask kind 0 then shows the new
                // value in the title.
                if (locations.backPressState.intValue() > 0) {
                    locations.backPressState = Integer.valueOf(locations.backPressState.intValue() - 1);
                    locations.runOnUiThread(new LocationsUpdateTask(locations, 0));
                } else {
                    cancel();
                    locations.runOnUiThread(new TaskRunner(this, 4));
                }

                break;
            }
        }
    }
}
