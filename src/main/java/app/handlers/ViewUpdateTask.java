/*
 * Shows the shared ConnectDialog on the Locations screen held by a MultiActionReceiver, with one
 * of two sets of message, title and button text chosen by kind. Kind 0 wires the button to
 * DialogDismissListener action 1, which dismisses the dialog and starts Splash. Any other kind
 * uses action 2, which only dismisses.
 */
package app.handlers;

import com.ixtabex.vpndrop.Locations;

import app.connect.ConnectDialog;
import app.messaging.MultiActionReceiver;
import strings.StringDecoder;

public final class ViewUpdateTask implements Runnable {
    public final MultiActionReceiver holder;
    public final int kind;

    public ViewUpdateTask(MultiActionReceiver holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String message = StringDecoder.decode(-12544121339447L);
                String title = StringDecoder.decode(-12595660946999L);
                Locations locations = (Locations) this.holder.target;
                // actionButton is read after show, so the text and listener go onto the button
                // that call left in the static field.
                ConnectDialog.show(locations, message, title);
                ConnectDialog.actionButton.setText(StringDecoder.decode(-12183344086583L));
                ConnectDialog.actionButton.setOnClickListener(new DialogDismissListener(1));
                break;
            }
            default: {
                String message = StringDecoder.decode(-12239178661431L);
                String title = StringDecoder.decode(-12282128334391L);
                Locations locations = (Locations) this.holder.target;
                // Target must be a Locations here too, or the cast fails when the task runs.
                ConnectDialog.show(locations, message, title);
                ConnectDialog.actionButton.setText(StringDecoder.decode(-9791047302711L));
                ConnectDialog.actionButton.setOnClickListener(new DialogDismissListener(2));
                break;
            }
        }
    }
}
