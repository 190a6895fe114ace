/*
 * Handles three buttons on ConnectedActivity. Action 0 goes back. Action 1 opens a share chooser
 * with a text message that embeds a store URL built from the package name, and records a
 * preference. Any other action opens a store page for this package, and retries with a second
 * intent if the first has no handler.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixtabex.vpndrop.ConnectedActivity;

import strings.StringDecoder;

public final class ShareRateClickListener implements View.OnClickListener {
    public final ConnectedActivity activity;
    public final int action;

    public ShareRateClickListener(ConnectedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.onBackPressed();
                break;
            }
            case 1: {
                // The URL is a decoded prefix plus the package name, and the message places it
                // between two decoded strings.
                String playStoreUrl = StringDecoder.decode(-25330238979639L) + this.activity.getPackageName().toString();
                String message = StringDecoder.decode(-25523512507959L) + playStoreUrl + StringDecoder.decode(-22568575008311L);
                Intent shareIntent = new Intent(StringDecoder.decode(-22697424027191L));
                shareIntent.setType(StringDecoder.decode(-22272222264887L));
                shareIntent.putExtra(StringDecoder.decode(-22310876970551L), StringDecoder.decode(-22444020956727L));
                shareIntent.putExtra(StringDecoder.decode(-22010229259831L), message);
                this.activity.startActivity(Intent.createChooser(shareIntent, StringDecoder.decode(-22121898409527L)));
                // The preference is written as soon as the chooser starts, whether or not the user
                // completes the share.
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString(StringDecoder.decode(-22255042395703L), StringDecoder.decode(-23955849444919L)).apply();
                break;
            }
            default: {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent. The catch retries with a second action and URI prefix, and a failure
                // there is not caught.
                try {
                    this.activity.startActivity(new Intent(StringDecoder.decode(-24054633692727L), Uri.parse(StringDecoder.decode(-23973029314103L) + this.activity.getPackageName())));
                } catch (ActivityNotFoundException exception) {
                    this.activity.startActivity(new Intent(StringDecoder.decode(-23822705458743L), Uri.parse(StringDecoder.decode(-24179187744311L) + this.activity.getPackageName())));
                }

                break;
            }
        }
    }
}
