/*
 * Robolectric tests cover application start, the Optimize launcher's consent, check and splash
 * stages, and the timer that closes the task after the app goes to the background. reset clears
 * the statics shared by Appdelegate, trackers, timers and dialogs, since they outlive each
 * activity. Optimize.onCreate cannot get past the network check here, so later stages are driven
 * directly on an activity that is attached but never created. Timing rules are pinned by idling
 * the main looper exactly to each side of a boundary, such as 749 ms then 1 ms more.
 */
package com.ixtabex.vpndrop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Base64;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import com.ixtabex.vpndrop.utils.Gensis;

import app.connect.ConnectDialog;
import app.connection.AssetCopier;
import app.connection.ConnectionStatus;
import app.handlers.OptimizeClickListener;
import app.handlers.PrefsHelper;
import app.handlers.SplashTask;
import app.launch.AppStarter;
import app.listeners.RequestErrorListener;
import app.state.AppState;
import app.tracking.ActivityTracker;
import app.tracking.ViewTracker;
import app.work.TaskRunner;
import app.work.TimerHolder;
import libversion.DataHolder;
import manager.ConsentManager;
import prefs.PrefsRegistry;
import prefs.PrefsStore;
import strings.StringDecoder;
import vpn.ads.AdManager;
import com.android.volley.VolleyError;

/** Start, the Optimize launcher and the background timer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // firstLaunch goes back to true so every test behaves as the first launch of the process.
        Appdelegate.firstLaunch.set(true);
        Appdelegate.currentActivity = null;
        Appdelegate.flag = false;
        Appdelegate.appHelper = null;
        TimerHolder.timer = null;
        AppState.inBackground = false;
        ActivityTracker.currentActivity = null;
        AdManager.isShowing = false;
        // DISCONNECTED is the baseline; tests that need a live tunnel set CONNECTED themselves.
        AssetCopier.status = ConnectionStatus.DISCONNECTED;
        ViewTracker.dialog = null;
        ConnectDialog.dialog = null;
        ConsentManager.instance = null;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * commit() writes at once, so the activity built next reads the value.
     */
    private void putPref(long keyId, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(StringDecoder.decode(keyId), value).commit();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * True if any broadcast sent so far in this test carried AppStarter's command action.
     */
    private boolean stopCommandSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (AppStarter.COMMAND_ACTION.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startLoadsNativeCopiesGeoFilesRegistersReceiverAndOpensPrefsStore() throws Exception {
        assertTrue(app instanceof Appdelegate);
        // Loaded by Appdelegate.onCreate: the native call does not throw UnsatisfiedLinkError.
        Robolectric.buildActivity(Optimize.class).get().initJni();
        File dir = app.getExternalFilesDir("assets");
        // The copier's target is the external files dir when it exists, otherwise the app-private
        // "assets" dir.
        dir = dir.exists() ? dir : app.getDir("assets", 0);
        for (String name : new String[] {"geoip.dat", "geosite.dat"}) {
            try (InputStream in = app.getAssets().open(name)) {
                // Each copied file must match its bundled asset byte for byte.
                assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(new File(dir, name).toPath()));
            }
        }
        assertTrue(PrefsRegistry.instances.get("prefs") instanceof PrefsStore);
        assertNotNull(PrefsHelper.prefs);
        // A statics broadcast carrying CONNECTED must reach the receiver that Appdelegate
        // registered; idle(0) delivers it without moving the clock.
        Intent statics = new Intent("V2RAY_SERVICE_STATICS_INTENT").putExtra("CONNECTION_STATE_EXTRA", ConnectionStatus.CONNECTED);
        app.sendBroadcast(statics);
        idle(0);
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);
    }

    @Test
    public void launchSeedsPrefsThenStopsAtTheNetworkSeam() throws Exception {
        putPref(-5229792034359L, StringDecoder.decode(-5264151772727L));
        putPref(-5414475628087L, StringDecoder.decode(-4959209094711L));
        // Seconds, matching the unit of the timestamp pref checked at the end.
        long before = System.currentTimeMillis() / 1000L;
        try {
            Robolectric.buildActivity(Optimize.class).setup();
            fail("checkNetwork passed the seam");
        } catch (NullPointerException e) {
            // Seam: AppUtils.isNetworkConnected asks for a system service under a hidden name.
            assertTrue(Arrays.toString(e.getStackTrace()).contains("AppUtils.isNetworkConnected"));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(StringDecoder.decode(-101187951361591L), prefs.getString(StringDecoder.decode(-101699052469815L), null));
        assertEquals(StringDecoder.decode(-101252375871031L), prefs.getString(StringDecoder.decode(-101230901034551L), null));
        assertEquals(StringDecoder.decode(-101316800380471L), prefs.getString(StringDecoder.decode(-101265260772919L), null));
        String wrapped = prefs.getString(StringDecoder.decode(-5393000791607L), null);
        // The stored value is Base64 wrapped in Gensis, so it is unwrapped in reverse order:
        // Gensis.decode first, then Base64.
        assertEquals(StringDecoder.decode(-5259856805431L), new String(Base64.decode(Gensis.decode(wrapped), Base64.NO_WRAP)));
        long stamp = Long.parseLong(prefs.getString(StringDecoder.decode(-4972093996599L), null));
        // The stored stamp must fall between the start of the launch and now, which shows it was
        // written during this launch.
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000L);
    }

    @Test
    public void permissionDialogButtonLaunchesConsentAndOkResultLeadsToSplash() {
        // Seam: Optimize.onCreate stops at AppUtils.isNetworkConnected (system service under a hidden
        // name), so the stages behind checkNetwork are driven on the attached instance.
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        Intent consent = new Intent("consent");
        // A non-null prepare result means consent is still needed, so startVpnService shows the
        // permission dialog.
        ShadowVpnService.setPrepareResult(consent);
        optimize.startVpnService();
        Dialog dialog = ViewTracker.dialog;
        assertTrue(dialog.isShowing());
        ViewTracker.dialogButton.performClick();
        assertFalse(dialog.isShowing());
        // The consent intent is launched for a result; it shows up both as a for-result start and
        // as the next started activity.
        ShadowActivity.IntentForResult launched = shadowOf(optimize).getNextStartedActivityForResult();
        assertEquals(consent, launched.intent);
        assertEquals(consent, nextStarted(optimize));
        // From here on prepare returns null, so the later path sees consent as already given.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(optimize).receiveResult(consent, Activity.RESULT_OK, null);
        // Nothing starts within 499 ms of the OK result; Splash has started by 1499 ms.
        idle(499);
        assertNull(nextStarted(optimize));
        idle(1000);
        // TaskRunner 11's two requests go to a hidden URL and a URL setting under a hidden default
        // (seam: the tokens name no host), so only their error listeners answer; consent gathering
        // on the UMP stand-in then leads on.
        assertEquals(Splash.class.getName(), nextStarted(optimize).getComponent().getClassName());
        assertTrue(optimize.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(StringDecoder.decode(-4860424846903L), prefs.getString(StringDecoder.decode(-4787410402871L), null));
        assertTrue(prefs.getBoolean(StringDecoder.decode(-4864719814199L), false));
    }

    @Test
    public void consentRefusedStartsNothing() {
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        optimize.startVpnService();
        ViewTracker.dialogButton.performClick();
        Intent launched = nextStarted(optimize);
        // Replying CANCELED to the launched consent intent leaves the screen open with nothing
        // started, even 2 s later.
        shadowOf(optimize).receiveResult(launched, Activity.RESULT_CANCELED, null);
        idle(2000);
        assertNull(nextStarted(optimize));
        assertFalse(optimize.isFinishing());
    }

    @Test
    public void launchSplashStartsSplashOnce() {
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        optimize.proceedToSplash();
        // The second call must be a no-op: only one Splash start is queued, and the second read
        // finds none.
        optimize.proceedToSplash();
        assertEquals(Splash.class.getName(), nextStarted(optimize).getComponent().getClassName());
        assertNull(nextStarted(optimize));
        assertTrue(optimize.isFinishing());
    }

    @Test
    public void checkReplyWithItsTimestampLeadsToSplashAndTheNineSecondRunnerThenDoesNothing() throws Exception {
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        optimize.isConnecting = true;
        // The reply echoes this exact timestamp, which is what makes the check count as answered.
        optimize.timestamp = "1700000000000";
        JSONObject reply = new JSONObject().put(StringDecoder.decode(-8227679206967L), StringDecoder.decode(-7699398229559L))
                .put(StringDecoder.decode(-7720873066039L), optimize.timestamp);
        // DataHolder 10 handles the check reply; a matching timestamp opens Splash at once.
        new DataHolder((Object) optimize, 10).onResponse(reply.toString());
        assertEquals(Splash.class.getName(), nextStarted(optimize).getComponent().getClassName());
        // Running TaskRunner 12 after the answer shows neither a dialog nor a second start.
        new TaskRunner(optimize, 12).run();
        assertNull(ViewTracker.dialog);
        assertNull(nextStarted(optimize));
    }

    @Test
    public void noValidReplyStartsTheTunnelOnce() throws Exception {
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        optimize.isConnecting = true;
        optimize.timestamp = "1700000000000";
        JSONObject stale = new JSONObject().put(StringDecoder.decode(-8227679206967L), StringDecoder.decode(-7699398229559L))
                .put(StringDecoder.decode(-7720873066039L), "1600000000000");
        new DataHolder((Object) optimize, 10).onResponse(stale.toString());
        assertFalse(optimize.isConnected);
        assertNull(ViewTracker.dialog);
        // No answer after 9 s: TaskRunner 12 starts the tunnel, which asks for VPN consent first.
        new TaskRunner(optimize, 12).run();
        Dialog first = ViewTracker.dialog;
        assertTrue(first.isShowing());
        // Starting the tunnel clears isConnecting, so a later check result cannot start it a
        // second time.
        assertFalse(optimize.isConnecting);
        // A failed check request on a screen still waiting does the same.
        Optimize other = Robolectric.buildActivity(Optimize.class).get();
        other.isConnecting = true;
        // A check that fails while the screen is still waiting also starts the tunnel and opens a
        // new consent dialog.
        new RequestErrorListener(other).onErrorResponse(new VolleyError("refused"));
        assertTrue(ViewTracker.dialog != first && ViewTracker.dialog.isShowing());
    }

    @Test
    public void noNetworkRetryClosesTheDialogAndRechecksAfter700ms() {
        Optimize optimize = Robolectric.buildActivity(Optimize.class).get();
        // checkNetwork's no-network branch, behind the isNetworkConnected seam: dialog + retry listener.
        ConnectDialog.show(optimize, "title", "body");
        // ConnectDialog(9) is the handler that OptimizeClickListener runs on click; here it closes
        // the dialog and schedules the re-check.
        ConnectDialog.actionButton.setOnClickListener(new OptimizeClickListener(optimize, new ConnectDialog(9)));
        Dialog dialog = ConnectDialog.dialog;
        ConnectDialog.actionButton.performClick();
        assertFalse(dialog.isShowing());
        idle(699);
        // 699 ms plus 1 ms puts the re-check at exactly 700 ms; its exception comes out of idle().
        try {
            idle(1);
            fail("the re-check did not run");
        } catch (RuntimeException e) {
            // The re-check (TaskRunner 10) reaches checkNetwork and stops at the same seam.
            assertTrue(Arrays.toString(e.getStackTrace()).contains("Optimize.checkNetwork"));
        }
    }

    @Test
    public void backgroundTimerClosesTheTaskAfterItsTimeAndStopsAConnectedVpn() {
        // The pref holds 5000, read as milliseconds by the timing below.
        putPref(-103348319911479L, "5000");
        Appdelegate.flag = true;
        ActivityController<Terms> controller = Robolectric.buildActivity(Terms.class).setup();
        Activity activity = controller.get();
        assertEquals(activity, ActivityTracker.currentActivity);
        controller.pause();
        // The timer is not created until 750 ms after the pause; at 749 ms it is still null.
        idle(749);
        assertNull(TimerHolder.timer);
        // At 750 ms the app is marked as in the background, the stop command is broadcast, and a
        // toast is shown.
        idle(1);
        assertTrue(AppState.inBackground);
        assertTrue(stopCommandSent());
        assertEquals(StringDecoder.decode(-19274335092279L), ShadowToast.getTextOfLatestToast());
        // The activity has finished by 5850 ms but not at 5650 ms after the pause, which fits a
        // 5000 ms countdown started at 750 ms.
        idle(4900);
        assertFalse(activity.isFinishing());
        idle(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeWithin750msOrBeforeTheTimeEndsKeepsTheApp() {
        putPref(-103348319911479L, "5000");
        ActivityController<Terms> controller = Robolectric.buildActivity(Terms.class).setup();
        controller.pause();
        // A resume 500 ms after the pause stops the timer from ever being created.
        idle(500);
        controller.resume();
        idle(1000);
        assertNull(TimerHolder.timer);
        controller.pause();
        // A second pause lasting the full 750 ms creates the timer; the resume that follows
        // cancels it and clears the background flag.
        idle(750);
        assertNotNull(TimerHolder.timer);
        CountDownTimer timer = TimerHolder.timer;
        controller.resume();
        assertTrue(shadowOf(timer).isCancelled());
        assertFalse(AppState.inBackground);
        // After the cancel, 10 s pass with no finish and no stop command.
        idle(10000);
        assertFalse(controller.get().isFinishing());
        assertFalse(stopCommandSent());
    }

    @Test
    public void connectedHoursCountdownStopsTheVpnWhenItEnds() {
        // A 3000 ms limit with the tunnel CONNECTED: SplashTask 1 starts the countdown.
        putPref(-19733896592951L, "3000");
        AssetCopier.status = ConnectionStatus.CONNECTED;
        Splash splash = Robolectric.buildActivity(Splash.class).get();
        new SplashTask(splash, 1).run();
        // No stop at 2900 ms; the stop command has been sent by 3100 ms.
        idle(2900);
        assertFalse(stopCommandSent());
        idle(200);
        assertTrue(stopCommandSent());
    }
}
