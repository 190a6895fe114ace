/*
 * Shows a list of VPN locations in an expandable list built from a JSON array string kept in the
 * default shared preferences, with one extra entry put first. The adapter gets a reference back to
 * this activity and uses the same list object, so changes to the list appear after
 * notifyDataSetChanged. onCreate may also request an ad when the "cad_show_location" preference is
 * "1", and starts a one-second repeating timer task. connectToLocation queues a UI update, builds
 * request parameters holding the chosen location, registers the receiver again, and passes the
 * parameters to CallAPI.
 */
package com.ixtabex.vpndrop;

import app.messaging.MultiActionReceiver;
import app.messaging.InsetsListener;

import androidx.core.view.ViewCompat;

import app.handlers.ActionClickListener;
import app.handlers.BaseActivity;
import app.handlers.ChildClickListener;
import app.handlers.CountdownTask;
import app.handlers.GroupCollapseListener;
import app.handlers.GroupExpandListener;
import app.handlers.LocationsAdapter;
import app.handlers.LocationsUpdateTask;

import vpn.ads.AdManager;

import app.vpn.AppUtils;

import strings.StringDecoder;

import app.helpers.DialogHelper;

import androidx.activity.EdgeToEdge;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class Locations extends BaseActivity {
    public static final int initialState = 0;
    /**
     * The back key is handled only while this is 0; it starts at 6.
     */
    public Integer backPressState = 6;
    public Boolean visible = true;
    /**
     * Untyped list holding the location strings; the adapter keeps the same object as its items.
     */
    public ArrayList locations;

    public final int selectedGroup = -1;
    public final int selectedChild = -1;

    public LocationsAdapter adapter;

    public ProgressDialog progressDialog;
    public LinearLayout backLayout, bottomLayout;
    public LinearLayout progressLayout;
    public TextView titleView;
    public ExpandableListView groupList;

    public final Boolean finished = false;

    public final MultiActionReceiver receiver = new MultiActionReceiver(this,2);

    public Locations() {
        StringDecoder.decode(-10465357168183L);
    }


    @Override
    public void onBackPressed() {
        // Any other value leaves the back key ignored, so the activity stays open.
        if(backPressState == 0) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_locations);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final View mainLayout = findViewById(R.id.main_layout);

        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new InsetsListener(18));

        locations = new ArrayList();

        progressDialog = new ProgressDialog(this);

        Typeface FontAwesome = AppUtils.loadSecondaryFont(this);

        TextView backBtn = findViewById(R.id.backBtnId);
        backBtn.setTypeface(FontAwesome);

        backLayout = (LinearLayout) findViewById(R.id.backLayoutId);
        backLayout.setOnClickListener(new ActionClickListener(this,3));

        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayoutId);

        titleView = (TextView) findViewById(R.id.titleTxtId);

        groupList = (ExpandableListView)findViewById(R.id.vpnLocations);
        groupList.setGroupIndicator(null);
        groupList.setOnChildClickListener(new ChildClickListener());
        groupList.setOnGroupExpandListener(new GroupExpandListener(this));
        groupList.setOnGroupCollapseListener(new GroupCollapseListener());

        locations.clear();
        // A stored JSON array string is read; the second argument is used when the key is absent.
        final String locationsStr = PreferenceManager.getDefaultSharedPreferences(this).getString(StringDecoder.decode(-9932781223479L), StringDecoder.decode(-9984320831031L));
        // If parsing fails part way, the error is only logged and the entries added before it
        // stay, so the screen still opens.
        try {
            JSONArray arr = new JSONArray(locationsStr);
            for (int i = 0; i < arr.length(); i++) {
                locations.add(arr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Added after parsing so it is always first; stored ["a","b"] becomes [extra, "a", "b"],
        // shifting stored entries down one position.
        locations.add(0, StringDecoder.decode(-9997205732919L));

        adapter = new LocationsAdapter();
        // The adapter holds this activity and the same list, not a copy made here.
        adapter.locations = this;
        adapter.items = locations;
        groupList.setAdapter(adapter);

        progressLayout = findViewById(R.id.progressLayout);

        adapter.notifyDataSetChanged();

        final String showLocationInter = PreferenceManager.getDefaultSharedPreferences(this).getString("cad_show_location", "");
        // Only the exact value "1" turns this on; a missing preference gives "" and leaves it off.
        Boolean showLocationBlock = showLocationInter.equals("1");
        // Short-circuit order matters: requestAd runs only when the flag is on, canShow only when
        // requestAd returns true, and the counter rises by 2 only when all three hold.
        if(showLocationBlock && AdManager.requestAd(this, StringDecoder.decode(-10504011873847L), StringDecoder.decode(-10512601808439L), StringDecoder.decode(-10508306841143L)) && DialogHelper.canShow(this)) {
            AdManager.isSuccess += 2;
        }

        Timer timer = new Timer();
        // First run has no delay, then one every 1000 ms.
        timer.scheduleAtFixedRate(new CountdownTask(this, 1), 0, 1000);


    }

    @Override
    public void onResume() {

        super.onResume();

        if(finished) {

            finish();

        }


    }


    @Override
    public void onStart() {
        // Set true on start and false in onStop.
        visible = true;
        if(selectedGroup != -1 && selectedChild != -1) {
            groupList.setEnabled(true);

            locations.get(selectedGroup);

            throw null;
        }
        else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        visible = false;
        // Dismissed on stop so a showing dialog does not stay on screen after the activity is
        // hidden.
        if(progressDialog != null)
            progressDialog.dismiss();
        super.onStop();
    }

    public static void connectToLocation(final Locations activity, String location) throws JSONException {
        // runOnUiThread runs at once when called on the UI thread and otherwise posts the task, so
        // this method may be called from a background thread.
        activity.runOnUiThread(new LocationsUpdateTask(activity, 1));
        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(-10521191743031L), StringDecoder.decode(-10542666579511L));
        params.put(StringDecoder.decode(-10645745794615L), location);
        IntentFilter filter = new IntentFilter(StringDecoder.decode(-10701580369463L));
        // Unregistering first keeps repeated calls from registering the same receiver twice;
        // unregistering one that was never registered does nothing.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.receiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(activity.receiver, filter);
        // The receiver is registered before this call, so it is already listening when the request
        // starts.
        CallAPI.addRequestParams(params, activity, StringDecoder.decode(-10357982985783L), StringDecoder.decode(-9911306386999L));
    }


}
