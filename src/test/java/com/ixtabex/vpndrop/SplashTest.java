/*
 * Robolectric tests drive Splash, AgreePolicy and NotificationPermission, and the config request
 * path against a local HTTP server that starts at most once per run. setUp resets the static state
 * these screens share, because statics outlive each activity and one test's values would otherwise
 * steer the next. Network tests store the server's URL in default preferences and trigger a
 * request. They then wait for the local reply broadcast and pass that reply to the receiver by
 * hand. Animation tests pause the choreographer and step the main-looper clock in fixed
 * increments, so progress can be checked at set times.
 */
package com.ixtabex.vpndrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.StringDecoder.decode;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.connect.ConnectDialog;
import app.dialogs.DialogHolder;
import app.handlers.ReceiverConfig;
import app.vpn.AppUtils;
import com.ixtabex.vpndrop.utils.Gensis;
import vpn.ads.AdManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Splash, AgreePolicy, NotificationPermission and the CallAPI request path. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Null until api() first runs; after that every call returns this same URL, so the server is
     * never started twice.
     */
    private static String apiUrl;
    /**
     * A StringBuffer because the server writes it through System.out on its own threads while the
     * test thread reads it; it only grows, so readers take the tail after the last "POST".
     */
    private static final StringBuffer apiLog = new StringBuffer();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // configRequestReachesApiAndItsReplyWritesPrefs changes Splash.mode, so each test starts
        // again from this fixed value.
        Splash.mode = decode(-70015078727223L);
        AppUtils.defaultFlag = false;
        // An empty settings object keeps values from an earlier reply out of this test.
        ReceiverConfig.settings = new JSONObject();
        // Dialog holders are cleared so that assertions on ConnectDialog.dialog only ever see a
        // dialog opened in the current test.
        DialogHolder.dialog = null;
        ConnectDialog.dialog = null;
        AdManager.isShowing = false;
    }

    /** Starts the API stand-in once on a free loopback port; its form log is teed into apiLog. */
    private static synchronized String api() throws Exception {
        // Checked inside a synchronized method, so two callers cannot both see null and start two
        // servers.
        if (apiUrl == null) {
            Path data = Files.createTempDirectory("api");
            // The config reply, served for requestConfig's first form value: the data object with its
            // required key and one optional pair (checked under one id, read under another).
            JSONObject reply = new JSONObject()
                    .put(decode(-27855679749687L), new JSONObject()
                            .put(decode(-18183413399095L), "apps.json")
                            .put(decode(-27868564651575L), "x").put(decode(-27980233801271L), "opt"));
            // This is the only data file, so any request whose form values name no file gets a
            // 404, which errorPaths relies on.
            Files.writeString(data.resolve(decode(-62163878510135L) + ".json"), reply.toString());
            final PrintStream out = System.out;
            // Every byte goes to apiLog and then to the real stdout, so the server's log stays
            // visible while the tests can also search it; the true argument turns on autoflush.
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) {
                    apiLog.append((char) b);
                    out.write(b);
                }
            }, true));
            int port;
            // Port 0 lets the OS choose a free port; the socket closes before the server binds, so
            // the port is held only briefly.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            // main has to return for the test to go on, so the server keeps serving on its own
            // threads.
            api.ApiServer.main(new String[] {String.valueOf(port), data.toString()});
            apiUrl = "http://127.0.0.1:" + port + "/";
        }
        return apiUrl;
    }

    private void pointAtApi() throws Exception {
        // The URL is Base64-encoded without line breaks and then passed through Gensis.encode;
        // commit() writes it at once, so the next Splash can read it.
        String url = Base64.encodeToString(api().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        prefs.edit().putString(decode(-25639476624951L), Gensis.encode(url)).commit();
    }

    /** Seam: Splash.onCreate -> showStartupDialog asks the host for a hidden system service and stops; views are set by then. */
    private Splash splash() {
        return splash(Robolectric.buildActivity(Splash.class));
    }

    private static Splash splash(ActivityController<Splash> c) {
        // c.get() below still works after the throw, because the activity instance exists before
        // onCreate runs.
        assertThrows(NullPointerException.class, c::create);
        return c.get();
    }

    /** Collects the local broadcasts under one action. */
    private List<Intent> listen(String action) {
        final List<Intent> got = new ArrayList<>();
        // The receiver is never unregistered, so it keeps collecting for the rest of the test.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                got.add(i);
            }
        }, new IntentFilter(action));
        return got;
    }

    /** Waits for a real reply with short sleeps and main-looper idling, at most 10 s. */
    private static void await(List<Intent> got) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit; idling the main looper delivers broadcasts that
        // background threads posted there.
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no reply broadcast", got.isEmpty());
    }

    /** Advances the clock in 100 ms steps, so each step runs the animation frame due then. */
    private static void advance(int ms) {
        // The step count rounds up: advance(5000) runs 50 steps and advance(5100) runs 51, so both
        // together move the clock 10.1 s.
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void waitingDialogGivesWayToProgressThenLoadingOpensPolicy() throws Exception {
        // Frames advance with the clock only while the choreographer is paused.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Splash s = splash();
        // A plain dialog placed in DialogHolder plays the waiting dialog that handleAction must
        // close.
        Dialog waiting = new Dialog(s);
        waiting.show();
        DialogHolder.dialog = waiting;
        List<Intent> sent = listen(decode(-63705771769399L));
        Splash.handleAction(s, decode(-64994261958199L));
        assertFalse(waiting.isShowing());
        advance(5000);
        // A value strictly between 10 and 90 after 5 s shows that the bar is animated over time,
        // not set in one jump.
        int half = s.progressBar.getProgress();
        assertTrue("progress " + half, half > 10 && half < 90);
        assertFalse(s.isFinishedLoading);
        advance(5100);
        assertTrue(s.isFinishedLoading);
        assertEquals(100, s.progressBar.getProgress());
        assertEquals(decode(-70320021405239L), Splash.statusText.getText().toString());
        // 1.6 s covers the delay between the end of loading and the start of the next screen.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(AgreePolicy.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        await(sent);  // the config request (no URL set) has failed; nothing of it is left for the next test
    }

    @Test
    public void configRequestReachesApiAndItsReplyWritesPrefs() throws Exception {
        pointAtApi();
        ActivityController<Splash> c = Robolectric.buildActivity(Splash.class);
        Splash s = splash(c);
        List<Intent> got = listen(decode(-63705771769399L));
        // The id is read both before and after requestConfig, and either value is accepted, so the
        // check holds even if the request itself changes it.
        String idBefore = CallAPI.buildAndroidIdParam(app);
        s.requestConfig();
        String idAfter = CallAPI.buildAndroidIdParam(app);
        await(got);
        // lastIndexOf picks the newest request's log line, since apiLog keeps every earlier test's
        // output.
        String line = apiLog.substring(apiLog.lastIndexOf("POST"));
        // The value runs from " <key>=" up to the next space or newline.
        String sent = line.split(" " + decode(-63267685105207L) + "=")[1].split("[ \\n]")[0];
        assertTrue(line, sent.equals(idBefore) || sent.equals(idAfter));
        Intent reply = got.get(0);
        assertEquals(decode(-28237931839031L), reply.getStringExtra(decode(-28194982166071L)));
        String text = reply.getStringExtra(decode(-28255111708215L));
        assertTrue(text, text.contains("apps.json"));
        // Seam: ReceiverConfig.receiver listens under another id than the request's action; hand it the reply.
        ReceiverConfig.receiver.onReceive(app, reply);
        // The reply writes three prefs: the required key's value, the optional value read under
        // its second id, and the whole reply text.
        assertEquals("apps.json", prefs.getString(decode(-18217773137463L), null));
        assertEquals("opt", prefs.getString(decode(-27932989161015L), null));
        assertEquals(text, prefs.getString(decode(-18350917123639L), null));
        assertEquals(decode(-17899945557559L), Splash.mode);
        // A destroyed splash's receivers are gone: configReceiver's broadcast no longer reaches it.
        c.destroy();
        // sendBroadcastSync delivers at once, so if a receiver were still registered, isProceeded
        // would already be true here.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(decode(-61755856617015L)));
        assertFalse(s.isProceeded);
    }

    @Test
    public void finishLoadingOpensTheScreenTheStoredValuesPick() {
        // Only this value is stored here, so the first splash goes to the permission screen; the
        // int added below is the one difference that sends the second splash to MainActivity.
        prefs.edit().putString(decode(-65913384959543L), decode(-65960629599799L)).commit();
        Splash s = splash();
        s.finishLoading();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // The hidden notification permission is a token the host never grants.
        assertEquals(NotificationPermission.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        prefs.edit().putInt(decode(-69959244152375L), 2).commit();
        Splash t = splash();
        t.finishLoading();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorPaths() throws Exception {
        pointAtApi();
        Splash s = splash();
        List<Intent> got = listen(decode(-68537609977399L));
        // The server's log line for this POST ends in " -> 404", and the error broadcast carries
        // the status extra checked below.
        s.requestCallApi();  // no form value has a data file: 404
        await(got);
        assertTrue(apiLog.substring(apiLog.lastIndexOf("POST")).contains(" -> 404"));
        Intent error = got.get(0);
        assertEquals(decode(-17990139870775L), error.getStringExtra(decode(-28194982166071L)));
        // Seam: callApiReceiver listens under another id than the request's action; hand it the error.
        s.callApiReceiver.onReceive(s, error);
        // Idling runs the work that the receiver posted to the main looper before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.configReceived);
        assertFalse(s.isLoading);
        assertTrue(ConnectDialog.dialog.isShowing());
        // The exit popup's texts are empty; its window is laid out full width, so its button can be hit.
        assertTrue(ConnectDialog.actionButton.getWidth() > 0);
        // Clicking the exit popup's button finishes the splash.
        ConnectDialog.actionButton.performClick();
        assertTrue(s.isFinishing());

        Splash t = splash();
        // The cached value is valid Gensis output, but its decoded text is not JSON.
        JSONObject cached = new JSONObject().put(decode(-70191172386359L), Gensis.encode("not json"));
        // Settings whose value is not JSON end loading instead of throwing.
        t.handleResponse(cached);
        assertTrue(t.isFinishedLoading);
        assertEquals(100, t.progressBar.getProgress());
    }

    @Test
    public void agreePolicyAcceptStoresAndOpensPermissionScreen() {
        AgreePolicy a = Robolectric.buildActivity(AgreePolicy.class).setup().get();
        // Back is consumed: the policy screen stays until the user accepts.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The accept control is reached by its numeric resource id.
        a.findViewById(2131296368).performClick();
        assertEquals(decode(-28482744974903L), prefs.getString(decode(-28448385236535L), null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationPermission.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, which clears the task so Back cannot
        // return to the policy.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationPermissionAsksThenCountsDenialAndOpensMainOnGrant() {
        NotificationPermission n = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        n.findViewById(R.id.continueButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(n).getLastRequestedPermission();
        assertNotNull(asked);
        // 112 is the request code that onRequestPermissionsResult checks, so the same value is
        // passed back below.
        assertEquals(112, asked.requestCode);
        assertEquals(decode(-8408067833399L), asked.requestedPermissions[0]);
        // The denial count is read under one id and written under another: stored 2 under the read id.
        prefs.edit().putInt(decode(-8060175482423L), 2).commit();
        // -1 is PackageManager.PERMISSION_DENIED; the stored 2 becomes 3 under the written id, and
        // the screen stays open.
        n.onRequestPermissionsResult(112, asked.requestedPermissions, new int[] {-1});
        assertEquals(3, prefs.getInt(decode(-8116010057271L), 0));
        assertFalse(n.isFinishing());
        // 0 is PERMISSION_GRANTED; a grant stores 10 under another id and opens MainActivity.
        n.onRequestPermissionsResult(112, asked.requestedPermissions, new int[] {0});
        assertEquals(10, prefs.getInt(decode(-8021520776759L), 0));
        assertEquals(MainActivity.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
        assertTrue(n.isFinishing());

        NotificationPermission m = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        // Declining skips the request entirely and goes straight to MainActivity.
        m.findViewById(R.id.NoThanks).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }
}
