/*
 * Handles taps on the menu screen, with the action code fixing the result. The codes cover closing
 * the menu, opening the app's store page with a second intent as a fallback, sharing a link built
 * from the package name, and opening the contact or terms screen. Both the store and share links
 * are built from the running app's package name.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixtabex.vpndrop.Contactus;
import com.ixtabex.vpndrop.Menu;
import com.ixtabex.vpndrop.Terms;

import strings.StringDecoder;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Menu menu;

    public MenuClickListener(Menu menuActivity, int i) {
        action = i;
        menu = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = menu;
        int i = action;
        Intent intent;
        switch (i) {
            case 0:
                // Code 0 only closes the menu screen.
                menu.finish();
                return;
            case 1:
                // The first intent is a view of the first prefix joined with the package name. An
                // ActivityNotFoundException, raised when no app handles it, triggers a second
                // intent built from another prefix.
                try {
                    String prefix = StringDecoder.decode(-1527530225207L);
                    String packageName = context.getPackageName();
                    String viewAction = StringDecoder.decode(-1609134603831L);
                    context.startActivity(new Intent(viewAction, Uri.parse(prefix + packageName)));
                } catch (ActivityNotFoundException e) {
                    String fallbackPrefix = StringDecoder.decode(-1183932841527L);
                    String packageName2 = context.getPackageName();
                    String fallbackAction = StringDecoder.decode(-7424520322615L);
                    // This second launch is not guarded, so it throws if no app handles it either.
                    context.startActivity(new Intent(fallbackAction, Uri.parse(fallbackPrefix + packageName2)));
                }
                // The preference is written only after one of the launches returns without
                // throwing; apply() saves in the background.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-7549074374199L), StringDecoder.decode(-7600613981751L)).apply();
                return;
            case 2:
                String linkPrefix = StringDecoder.decode(-7617793850935L);
                // The share text wraps the link between an opening and a closing string. The
                // chooser lets the user pick the target app each time.
                String appLink = linkPrefix + context.getPackageName().toString();
                String shareText = StringDecoder.decode(-7261311565367L) + appLink + StringDecoder.decode(-7055153135159L);
                String shareAction = StringDecoder.decode(-6634246340151L);
                intent = new Intent(shareAction);
                intent.setType(StringDecoder.decode(-6758800391735L));
                intent.putExtra(StringDecoder.decode(-6797455097399L), StringDecoder.decode(-8579866525239L));
                intent.putExtra(StringDecoder.decode(-8695830642231L), shareText);
                context.startActivity(Intent.createChooser(intent, StringDecoder.decode(-8257743978039L)));
                return;
            case 3:
                context.startActivity(new Intent(context, Contactus.class));
                return;
            default:
                // Every code other than 0 to 3 opens the terms screen.
                context.startActivity(new Intent(context, Terms.class));
                return;
        }
    }
}
