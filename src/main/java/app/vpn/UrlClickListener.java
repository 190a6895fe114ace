/*
 * A click listener that opens a fixed URL with a decoded intent action, launched from the
 * MainActivity it was built with.
 */
package app.vpn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtabex.vpndrop.MainActivity;

import static strings.StringDecoder.decode;

public final class UrlClickListener implements View.OnClickListener {

    public final String url;
    public final MainActivity activity;

    public UrlClickListener(String url, MainActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(decode(-100474986790455L), Uri.parse(url));
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }

}
