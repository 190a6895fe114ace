/*
 * A runnable whose kind chooses the work. Kind 0 shows backPressState in titleView, and kind 1
 * shows a non-cancelable progress dialog. Any other kind posts TaskRunner kind 5 to the UI thread.
 * Kinds 0 and 1 touch views directly, so callers must run them on the UI thread, as CountdownTask
 * and GroupExpandListener do.
 */
package app.handlers;

import com.ixtabex.vpndrop.Locations;

import strings.StringDecoder;
import app.work.TaskRunner;

public final class LocationsUpdateTask implements Runnable {
    public final Locations locations;
    public final int kind;

    public LocationsUpdateTask(Locations activity, int kind) {
        this.kind = kind;
        this.locations = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.locations.titleView.setText(String.valueOf(this.locations.backPressState));
                break;
            }
            case 1: {
                this.locations.progressDialog.setMessage(StringDecoder.decode(-10791774682679L));
                this.locations.progressDialog.setCancelable(false);
                this.locations.progressDialog.show();
                break;
            }
            default: {
                TaskRunner task = new TaskRunner(this, 5);
                this.locations.runOnUiThread(task);
                break;
            }
        }
    }
}
