/*
 * Robolectric tests of the Locations, ConnectedActivity, Menu, Contactus and Terms screens. reset
 * clears the static state these screens share; on first use it also starts api.ApiServer on a free
 * local port serving files from a temp directory, then stores the server's URL in the setting
 * CallAPI reads. Tests that need a reply write its file first, listen for the local broadcast that
 * carries it, and wait in await, which sleeps on the test thread while idling the main looper so
 * the request's posted work can run. Where a screen stops partway, the test builds it only as far
 * as it gets and calls its receiver or views directly.
 */
package com.ixtabex.vpndrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static strings.StringDecoder.decode;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.connect.ConnectDialog;
import app.handlers.CountdownTask;
import app.handlers.SessionTimer;
import app.model.ServerEntry;
import app.vpn.AppUtils;
import com.ixtabex.vpndrop.utils.Gensis;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Locations, ConnectedActivity, Menu, Contact us and Terms. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Both are static, and a null apiUrl means the server has not been started yet. Later tests in
     * the same loaded class reuse the server and the data directory.
     */
    private static Path data;
    private static String apiUrl;
    private Application app;

    @Before
    public void reset() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivity.appState = new ServerEntry();
        Appdelegate.appHelper = null;
        AppUtils.defaultFlag = false;
        CallAPI.request = null;
        if (apiUrl == null) {
            data = Files.createTempDirectory("api");
            int port;
            // Binding port 0 picks a free port; the socket is closed again so ApiServer can bind
            // that same port.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            api.ApiServer.main(new String[]{String.valueOf(port), data.toString()});
            apiUrl = "http://127.0.0.1:" + port + "/";
        }
        // The URL setting CallAPI reads (README): the API URL as Base64, wrapped with Gensis.
        prefs().edit().putString(decode(-25639476624951L),
                Gensis.encode(Base64.getEncoder().encodeToString(apiUrl.getBytes(StandardCharsets.UTF_8)))).commit();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static void idle(long ms) {
        // idleFor runs the tasks due within ms, so idle(0) runs only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Every matching local broadcast from now on is appended in arrival order, and tests read the
     * first one.
     */
    private List<Intent> listen(String action) {
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                got.add(i);
            }
        }, new IntentFilter(action));
        return got;
    }

    // Real network reply from the API stand-in: short sleeps and idling, at most 10 s.
    private static Intent await(List<Intent> got) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s cap. Each round idles the looper, so replies posted to
        // the main thread get delivered.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertFalse("no reply from the API stand-in", got.isEmpty());
        return got.get(0);
    }

    private static String servers(JSONObject server) throws Exception {
        JSONArray list = new JSONArray();
        // A null server gives an empty array under the same key; the error test uses this for a
        // success reply with no servers.
        return new JSONObject().put(decode(-9503284493879L), server == null ? list : list.put(server)).toString();
    }

    private static String started(Context c) {
        // Activities and the Application are both ContextWrappers, so one cast covers both. Each
        // call consumes the next recorded start.
        return shadowOf((android.content.ContextWrapper) c).getNextStartedActivity().getComponent().getClassName();
    }

    private Locations locations(String json) {
        // The location list must be stored before create, because onCreate reads it.
        prefs().edit().putString(decode(-9932781223479L), json).commit();
        // Seam: LocationsAdapter.getGroupView asks for a hidden system service (the inflater is null)
        // and a flag of a hidden resource type, so the list is never laid out: the screen is only created.
        return Robolectric.buildActivity(Locations.class).create().get();
    }

    @Test
    public void locationsCountdownUnblocksBackAtZero() {
        Locations a = locations("[]");
        // The screen's own Timer ticks CountdownTask 1 every second; the same task is driven here.
        CountdownTask tick = new CountdownTask(a, 1);
        // At most seven rounds: each back press is refused, and each tick lowers backPressState,
        // which titleView shows. If the count started above 7, the assertEquals of 0 after the
        // loop would fail.
        for (int i = 0; i < 7 && a.backPressState > 0; i++) {
            a.onBackPressed();
            assertFalse(a.isFinishing());
            tick.run();
            idle(0);
            assertEquals(String.valueOf(a.backPressState), a.titleView.getText().toString());
        }
        assertEquals(0, a.backPressState.intValue());
        // One more tick at zero swaps the layouts, making progress visible and bottom gone, and
        // then the back view finishes the screen.
        tick.run();
        idle(0);
        assertEquals(View.VISIBLE, a.progressLayout.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        a.findViewById(R.id.backLayoutId).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstRowBroadcastsAndFinishes() {
        Locations a = locations("[\"Germany\"]");
        List<Intent> got = listen(decode(-10890558930487L));
        // Group 0 is a fixed first row: expanding it broadcasts at once without any request, and
        // the screen finishes 500 ms later.
        a.groupList.expandGroup(0);
        idle(0);
        assertEquals(decode(-10448177298999L), got.get(0).getStringExtra(decode(-10946393505335L)));
        assertFalse(a.isFinishing());
        idle(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void locationReplySetsServerAndFinishes() throws Exception {
        // The reply's server entry, under the keys MultiActionReceiver 2 reads.
        JSONObject server = new JSONObject();
        // The first five keys take the values in order and the rest take "x"; for example keys[2]
        // gets "Germany" and keys[5] gets "x".
        long[] keys = {-9541939199543L, -9576298937911L, -9593478807095L, -9138212273719L, -9168277044791L,
            -9597773774391L, -9099557568055L, -9219816652343L, -8876219268663L};
        String[] values = {"de-1", "{}", "Germany", "de", "127.0.0.1"};
        for (int i = 0; i < keys.length; i++) {
            server.put(decode(keys[i]), i < values.length ? values[i] : "x");
        }
        // ApiServer answers with the file named after the requested location.
        Files.writeString(data.resolve("Germany.json"), servers(server));
        Locations a = locations("[\"Germany\"]");
        // Seam: the reply is broadcast under the request's action, the screen listens under another id.
        List<Intent> replies = listen(decode(-10357982985783L));
        List<Intent> picked = listen(decode(-9267061292599L));
        // Group 1 is the stored list's first location. Expanding it sends the request and shows
        // progressDialog until the reply is handled.
        a.groupList.expandGroup(1);
        assertTrue(a.progressDialog.isShowing());
        a.receiver.onReceive(a, await(replies));
        assertFalse(a.progressDialog.isShowing());
        ServerEntry e = MainActivity.appState;
        assertEquals("de-1 {} de 127.0.0.1", e.displayName + " " + e.config + " " + e.flag + " " + e.host);
        idle(0);
        // The chosen entry is broadcast as a serializable extra once the looper runs, and the
        // screen finishes 500 ms later.
        assertEquals("de-1", ((ServerEntry) picked.get(0).getSerializableExtra(decode(-8897694105143L))).displayName);
        idle(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void locationErrorsShowDialog() throws Exception {
        ServerEntry before = MainActivity.appState;
        Locations a = locations("[\"Atlantis\"]");
        List<Intent> replies = listen(decode(-10357982985783L));
        a.groupList.expandGroup(1);
        // No data for it: the API answers 404 and the error is broadcast with its status.
        a.receiver.onReceive(a, await(replies));
        assertTrue(ConnectDialog.dialog.isShowing());
        ConnectDialog.actionButton.performClick();
        assertFalse(ConnectDialog.dialog.isShowing());
        // The action button of the dialog for the 404 status starts Splash.
        assertEquals(Splash.class.getName(), started(app));
        // An unknown status, and a success reply without servers.
        a.receiver.onReceive(a, new Intent());
        assertTrue(ConnectDialog.dialog.isShowing());
        ConnectDialog.actionButton.performClick();
        assertFalse(ConnectDialog.dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A success reply with an empty list leaves appState as the very same object and keeps the
        // screen open.
        a.receiver.onReceive(a, new Intent().putExtra(decode(-9838291942967L), decode(-9361550573111L))
                .putExtra(decode(-9370140507703L), servers(null)));
        idle(500);
        assertSame(before, MainActivity.appState);
        assertFalse(a.isFinishing());
    }

    // Seam: MainActivity puts its extras under other ids; the ones this screen reads are given here.
    private ConnectedActivity connected() {
        Intent intent = new Intent(app, ConnectedActivity.class)
                .putExtra(decode(-23487698009655L), "de").putExtra(decode(-23543532584503L), "de-1");
        ActivityController<ConnectedActivity> c = Robolectric.buildActivity(ConnectedActivity.class, intent);
        // Seam: the flag is looked up under a hidden resource type (fallback too): onCreate stops there,
        // before the connect count and its milestone dialog.
        assertThrows(Resources.NotFoundException.class, c::create);
        // c.get returns the activity even though create failed, and views bound before the failure
        // can be clicked.
        return c.get();
    }

    @Test
    public void connectedSharesAndRatesWithWebFallback() {
        ConnectedActivity a = connected();
        // Texts and clicks go to views by literal ids.
        assertEquals(decode(-23582187290167L), ((TextView) a.findViewById(2131296852)).getText().toString());
        assertEquals("de-1", ((TextView) a.findViewById(2131296853)).getText().toString());
        a.findViewById(2131296400).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and holds the package name in its text extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(decode(-22697424027191L), share.getAction());
        assertTrue(share.getStringExtra(decode(-22010229259831L)).contains(a.getPackageName()));
        a.findViewById(2131296399).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        // The action, the data prefix and the package name are compared as one concatenated
        // string.
        assertEquals(decode(-24054633692727L) + decode(-23973029314103L) + a.getPackageName(), store.getAction() + store.getDataString());
        // Without a store app the web page opens; without either, the fallback's failure is not caught.
        String web = decode(-24179187744311L) + a.getPackageName();
        // checkActivities(true) makes a start with no resolving activity throw
        // ActivityNotFoundException. The store intent fails this way, and so does the web
        // fallback, since nothing resolves it yet.
        shadowOf(app).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, () -> a.findViewById(2131296399).performClick());
        // Registering a resolver for the web intent lets the fallback start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(decode(-23822705458743L), Uri.parse(web)), new ResolveInfo());
        a.findViewById(2131296399).performClick();
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void connectedBackWaitsForCountdown() {
        ConnectedActivity a = connected();
        // reset clears appHelper, so this test installs one before driving the countdown.
        Appdelegate.appHelper = new SessionTimer(1, 60000, 1000);
        // connectingLayout is hidden first, so showing it again at zero proves the tick swapped
        // the layouts.
        a.connectingLayout.setVisibility(View.GONE);
        CountdownTask tick = new CountdownTask(a, 0);
        // Each tap is refused while remainingTaps is above zero, and statusText shows the count
        // after each tick.
        for (int i = 0; i < 7 && a.remainingTaps > 0; i++) {
            a.connectingLayout.performClick();
            assertFalse(a.isFinishing());
            tick.run();
            idle(0);
            assertEquals(String.valueOf(a.remainingTaps), a.statusText.getText().toString());
        }
        tick.run();
        idle(0);
        // At zero the tick shows connecting and hides connected, and the next tap finishes the
        // screen.
        assertEquals(View.VISIBLE, a.connectingLayout.getVisibility());
        assertEquals(View.GONE, a.connectedLayout.getVisibility());
        a.connectingLayout.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuOpensEachTarget() {
        // Each click's start is consumed as it is checked, so each assert sees only that click's
        // intent.
        Menu m = Robolectric.buildActivity(Menu.class).setup().get();
        m.findViewById(R.id.editVoucher).performClick();
        Intent rate = shadowOf(m).getNextStartedActivity();
        assertEquals(decode(-1609134603831L) + decode(-1527530225207L) + m.getPackageName(), rate.getAction() + rate.getDataString());
        m.findViewById(R.id.services).performClick();
        Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(decode(-6634246340151L), share.getAction());
        m.findViewById(R.id.privacy).performClick();
        assertEquals(Contactus.class.getName(), started(m));
        m.findViewById(R.id.logout).performClick();
        assertEquals(Terms.class.getName(), started(m));
        m.findViewById(R.id.back).performClick();
        assertTrue(m.isFinishing());
    }

    /**
     * Fills the two form fields with the email and the message, then clicks the send view.
     */
    private void submit(Contactus a, String email, String message) {
        ((EditText) a.findViewById(2131296404)).setText(email);
        ((EditText) a.findViewById(2131296405)).setText(message);
        a.findViewById(2131296764).performClick();
    }

    @Test
    public void contactRefusesIncompleteForms() {
        Contactus a = Robolectric.buildActivity(Contactus.class).setup().get();
        // An empty email, a badly formed email and an empty message each give their own toast.
        // None of them reaches CallAPI or opens a dialog.
        submit(a, "", "hello");
        assertEquals(decode(-11947120885303L), ShadowToast.getTextOfLatestToast());
        submit(a, "not-an-email", "hello");
        assertEquals(decode(-12088854806071L), ShadowToast.getTextOfLatestToast());
        submit(a, "me@example.com", "");
        assertEquals(decode(-11637883239991L), ShadowToast.getTextOfLatestToast());
        assertNull(CallAPI.request);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactSendsFormToApiAndCloses() throws Exception {
        // ApiServer serves the file named after the message text, so this reply answers the form
        // sent below.
        Files.writeString(data.resolve("t6-contact-message.json"), "{\"ok\":1}");
        Contactus a = Robolectric.buildActivity(Contactus.class).setup().get();
        List<Intent> replies = listen(decode(-11513329188407L));
        submit(a, "me@example.com", "t6-contact-message");
        // The progress dialog shows as soon as the form is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("{\"ok\":1}", await(replies).getStringExtra(decode(-9370140507703L)));
        assertFalse(a.isFinishing());
        // After the reply the screen waits: only once 2 s have passed is the dialog closed and the
        // screen finished.
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void termsShowsTextAndCloses() {
        Terms t = Robolectric.buildActivity(Terms.class).setup().get();
        TextView text = t.findViewById(2131296707);
        assertEquals(decode(-70010783759927L), text.getText().toString());
        // The Terms text view shows its fixed text and scrolls with ScrollingMovementMethod, and
        // the other view finishes the screen.
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        t.findViewById(2131296706).performClick();
        assertTrue(t.isFinishing());
    }
}
