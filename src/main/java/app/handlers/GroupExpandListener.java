/*
 * Responds to a group expanding in the Locations list. Group 0 sends a local broadcast with one
 * string extra and, if the screen is visible, schedules LocationsUpdateTask kind 2 for 500 ms
 * later. Any other group looks up the country at that position and calls
 * Locations.connectToLocation.
 */
package app.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.ixtabex.vpndrop.Locations;

import org.json.JSONException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final Locations locations;

    public GroupExpandListener(Locations locations) {
        this.locations = locations;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        try {
            if (groupPosition == 0) {
                Intent intent = new Intent(StringDecoder.decode(-10890558930487L));
                String name = StringDecoder.decode(-10946393505335L);
                String value = StringDecoder.decode(-10448177298999L);
                intent.putExtra(name, value);
                // LocalBroadcastManager delivers only to receivers registered in this process.
                LocalBroadcastManager.getInstance(this.locations).sendBroadcast(intent);

                // Visibility is checked now, not when the task runs 500 ms later.
                if (this.locations.visible) {
                    new Handler(Looper.getMainLooper()).postDelayed(new LocationsUpdateTask(this.locations, 2), 500L);
                }
            } else {
                Locations locations = this.locations;
                // groupPosition indexes the locations list directly, so the list order must match
                // the group order. A JSONException from connecting is only logged.
                String country = (String) locations.locations.get(groupPosition);
                Locations.connectToLocation(locations, country);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
