/*
 * Robolectric tests of the main screen: its idle state, reading a stored server list with its
 * update prompts, the connect flow up to the connected screen, the disconnect confirmation, the
 * double back exit, and how the V2Ray and VPN services report state. Much of the app's state lives
 * in static fields, so reset puts it back before each test and restoreConsent makes VPN consent
 * pending again afterwards. Helpers build servers with a Gensis-encoded config, run the connect
 * task and then the service it started, and search recorded broadcasts for the latest state
 * intent. Where the app stops partway, the test calls the next step itself.
 */
package com.ixtabex.vpndrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.StringDecoder.decode;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.commands.ServiceCommand;
import app.connect.ConnectDialog;
import app.connection.AssetCopier;
import app.connection.ConnectionStatus;
import app.dialogs.DialogHolder;
import app.handlers.ActivityTask;
import app.handlers.VpnActionReceiver;
import app.launch.AppStarter;
import app.model.ServerEntry;
import app.registry.DialogRegistry;
import app.state.AppState;
import com.ixtabex.vpndrop.utils.Gensis;
import dev.dev7.lib.v2ray.services.DropVPNService;
import dev.dev7.lib.v2ray.services.V2rayProxyService;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Main screen, connect, disconnect and the V2Ray state. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * An empty outbounds list. Servers store it Gensis-encoded, and connect asserts that the
     * service receives it decoded, exactly as written here.
     */
    private static final String CONFIG = "{\"outbounds\":[]}";
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // With the last press at 0, the wall-clock gap is large, so the first onBackPressed in a
        // test always counts as a first press.
        MainActivity.lastBackPressTime = 0;
        // appState is static, so each test starts from an empty entry rather than the server a
        // previous test chose.
        MainActivity.appState = new ServerEntry();
        // The 600 ms foreground step ends in setConnectionState(0), a seam (below).
        Appdelegate.isForeground = false;
        // Connection status and service type are static, and the asserts compare against them
        // directly, so every test starts from DISCONNECTED and type 0.
        AppState.cancelled = false;
        AssetCopier.status = ConnectionStatus.DISCONNECTED;
        AssetCopier.serviceType = 0;
        // VPN consent is granted.
        ShadowVpnService.setPrepareResult(null);
        // The dialog holders are static. Clearing them means a test's asserts only see dialogs
        // that the test opened.
        DialogHolder.dialog = null;
        DialogRegistry.dialog = null;
        ConnectDialog.dialog = null;
    }

    @After
    public void restoreConsent() {
        // A non-null prepare result means consent is needed again, so the grant made in reset does
        // not carry over to code run outside these tests.
        ShadowVpnService.setPrepareResult(new Intent());
    }

    /**
     * Advances the paused main looper by ms and runs every task that falls due in that time.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Every server gets icon "de" and the CONFIG, stored Gensis-encoded as list entries hold it.
     */
    private static ServerEntry server(String name) throws Exception {
        ServerEntry e = new ServerEntry();
        e.displayName = name;
        e.iconName = "de";
        e.config = Gensis.encode(CONFIG);
        return e;
    }

    /** ActivityTask 3 on the chosen server; runs the started V2Ray service as the host would. */
    private V2rayProxyService connect(MainActivity a) throws Exception {
        new ActivityTask(a, 3).run();
        // The started service intent must carry the decoded config under CONFIG_EXTRA. If no
        // service was started, started is null and the next line throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(V2rayProxyService.class.getName(), started.getComponent().getClassName());
        assertEquals(CONFIG, started.getStringExtra(AppStarter.CONFIG_EXTRA));
        // create and startCommand(0, 1) run onCreate and onStartCommand with flags 0 and start id
        // 1. The 10 ms idle lets the state broadcast the service posts go out.
        V2rayProxyService service = Robolectric.buildService(V2rayProxyService.class, started).create().startCommand(0, 1).get();
        idle(10);
        return service;
    }

    /**
     * Scans newest first, so after several state changes the latest intent wins. Returns null when
     * no state broadcast was sent.
     */
    private Intent lastState() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("V2RAY_SERVICE_STATICS_INTENT".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /**
     * Counts registrations of this exact receiver instance, so a duplicate registration shows up
     * as 2.
     */
    private long registrations(BroadcastReceiver receiver) {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.getBroadcastReceiver() == receiver).count();
    }

    /** A server list of three, one missing a field, with the list's two version values. */
    private static String serverList(String forced, String optional) throws Exception {
        // Each field value is the name followed by the key, for example "Paris" + -103159341350455
        // gives "Paris-103159341350455". This lets the asserts tell which key fed which
        // ServerEntry field.
        JSONArray list = new JSONArray();
        for (String name : new String[]{"Frankfurt", "Broken", "Paris"}) {
            JSONObject s = new JSONObject();
            for (long key : new long[]{-103124981612087L, -103159341350455L, -103210880958007L, -103258125598263L,
                    -103262420565559L, -103301075271223L, -103318255140407L}) {
                s.put(decode(key), name + key);
            }
            // Removing one key from the Broken entry is what makes the screen keep two of the
            // three entries.
            if (name.equals("Broken")) {
                s.remove(decode(-103301075271223L));
            }
            list.put(s);
        }
        // Each prompt (forced, optional) has its title, message and link.
        JSONObject version = new JSONObject().put(decode(-89058963717687L), forced).put(decode(-88788380778039L), optional)
                .put(decode(-88573632413239L), "Update").put(decode(-88599402217015L), "New version")
                .put(decode(-88650941824567L), "https://example.org/app").put(decode(-88844215352887L), decode(-88912934829623L))
                .put(decode(-88921524764215L), "Update").put(decode(-88947294567991L), "New version")
                .put(decode(-88998834175543L), "https://example.org/app");
        // The result has two top-level entries: the version object and the server array.
        return new JSONObject().put(decode(-479558204983L), version).put(decode(-492443106871L), list).toString();
    }

    @Test
    public void mainScreenOpensIdleAndItsButtonsOpenMenuAndLocations() throws Exception {
        // Seam: the cached-list default and its sentinel are two ids, so onCreate parses the default
        // token (JSONException, printed) instead of calling loadServerList.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // Before any list arrives, the screen is in state 0 with the power icon enabled and the
        // loading layout invisible.
        assertEquals(0, a.connectionState.intValue());
        assertEquals(decode(-1428745977399L), a.statusText.getText().toString());
        assertTrue(a.powerIcon.isEnabled());
        assertEquals(View.INVISIBLE, a.loadingLayout.getVisibility());
        // loadServerList stops at resetConnectionState (seam below); its receiver is registered here
        // as it does. The reply is handled once: the receiver lets go of itself.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(decode(-13579208457783L), serverList("0", "0")).commit();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(a);
        lbm.registerReceiver(a.serverReceiver, new IntentFilter(decode(-3172502699575L)));
        lbm.sendBroadcastSync(new Intent(decode(-3172502699575L)));
        lbm.sendBroadcastSync(new Intent(decode(-3172502699575L)));
        // After the reply, loading is GONE and two complete entries are kept. A second parse would
        // append two more (compare the 4 in the next test), so the count of 2 shows that the
        // second broadcast was ignored.
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals(2, a.allServers.size());
        // The ad-close broadcast still reaches the main screen: ActivityTask 14 goes on to the connect step.
        Intent adClosed = new Intent(decode(-13699467542071L)).putExtra(decode(-16147598900791L), decode(-15834066288183L));
        lbm.sendBroadcastSync(adClosed);
        idle(1500);
        // State 1 after 1.5 s shows that the connect step ran from the ad-close broadcast alone.
        assertEquals(1, a.connectionState.intValue());

        // The clicked view's id is given as a literal; clicking it starts Menu.
        a.findViewById(2131296602).performClick();
        assertEquals(Menu.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.mainButtonLayout.performClick();
        Intent locations = shadowOf(a).getNextStartedActivity();
        assertEquals(Locations.class.getName(), locations.getComponent().getClassName());
        // The Locations intent carries the screen's fallbackLabel as an extra.
        assertEquals(a.fallbackLabel, locations.getStringExtra(decode(-17023772229175L)));
        // A destroyed screen's receivers are gone: the same broadcast no longer reaches it.
        controller.destroy();
        // Setting the state back to 0 first means only a change to 1 would show that the broadcast
        // still got through.
        a.connectionState = 0;
        lbm.sendBroadcastSync(adClosed);
        idle(1500);
        assertEquals(0, a.connectionState.intValue());
    }

    @Test
    public void storedServerListKeepsCompleteEntriesAndItsVersionsShowUpdatePrompts() throws Exception {
        // The installed version is 1: a list version not lower forces the update.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(decode(-13579208457783L), serverList("1", "1")).commit();
        // open runs setup, so onCreate reads the stored list and shows the forced prompt
        // immediately.
        MainActivity a = open();
        assertEquals(2, a.allServers.size());
        // Index 1 is Paris because Broken was dropped, and the kept entries stay in list order.
        ServerEntry paris = (ServerEntry) a.serverConfigs.get(1);
        assertEquals("Paris" + -103159341350455L, paris.displayName);
        // The key order maps to fields: the second key fills displayName, the first iconName, the
        // fourth config, the sixth mode and the seventh profile.
        assertEquals("Paris" + -103124981612087L, paris.iconName);
        assertEquals("Paris" + -103258125598263L, paris.config);
        assertEquals("Paris" + -103301075271223L, paris.mode);
        assertEquals("Paris" + -103318255140407L, paris.profile);
        // The forced prompt has only its link button.
        assertTrue(DialogRegistry.dialog.isShowing());
        assertEquals("Update", ((TextView) DialogRegistry.dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, DialogRegistry.dismissButton.getVisibility());
        DialogRegistry.linkButton.performClick();
        assertEquals(Uri.parse("https://example.org/app"), shadowOf(a).getNextStartedActivity().getData());
        // A lower forced version and a strictly higher optional one give the prompt that can be dismissed.
        a.parseServerJson(serverList("0", "2"));
        assertEquals(View.VISIBLE, DialogRegistry.dismissButton.getVisibility());
        DialogRegistry.dismissButton.performClick();
        assertFalse(DialogRegistry.dialog.isShowing());
        // The second parse appends its two complete entries to the first two instead of replacing
        // them, giving 4.
        assertEquals(4, a.allServers.size());
    }

    @Test
    public void connectStopsAtIntegrityCheckAndBehindItConnectedStateSavesServerAndOpensConnectedScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        ServerEntry chosen = server("Frankfurt");
        // mode (from the server list) is what TaskRunner 7 asks for next to the integrity check.
        chosen.mode = decode(-41471540791L);
        chosen.profile = "profile-1";
        a.serverConfigs.add(chosen);
        // A fresh list (stored time now), so checkSessionAndConnect connects instead of reloading; the
        // delay before the connect step (a hidden default read as ms) is set short.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(decode(-103047672200759L), System.currentTimeMillis() / 1000)
                .putString(decode(-110191017527L), "100").commit();
        // Seam: the power button's network check asks for a hidden system service, and disconnect()
        // stops at resetConnectionState; the flag it sets is set here.
        a.isDisconnectPending = true;
        // The stored time is fresh and the delay is 100 ms, so after 3 s the connect dialog is
        // showing, the state is 2 and appState holds the chosen server.
        a.checkSessionAndConnect();
        idle(3000);
        assertTrue(ConnectDialog.dialog.isShowing());
        assertEquals(2, a.connectionState.intValue());
        assertEquals("Frankfurt", MainActivity.appState.displayName);
        // Terms.matchesReflectedValue refuses (the native tokens are ""): ActivityTask 3 never runs.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ConnectionStatus.DISCONNECTED, AssetCopier.status);

        // Behind it: ActivityTask 3 starts V2Ray, whose CONNECTED saves the server and schedules the connect step.
        connect(a);
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);
        // Type 2 comes from the V2Ray proxy service; DropVPNService reports type 1 in the last
        // test.
        assertEquals(2, AssetCopier.serviceType);
        // Seam: connectReceiver listens under a hidden action; it is handed the service's broadcast.
        a.connectReceiver.onReceive(a, lastState());
        idle(10);
        // The profile and the server name are saved as soon as the connected broadcast arrives,
        // while the state stays at 2 until the delayed step.
        assertEquals("profile-1", PreferenceManager.getDefaultSharedPreferences(app).getString(decode(-651356896823L), null));
        assertEquals("Frankfurt", PreferenceManager.getDefaultSharedPreferences(app).getString(decode(-385068924471L), null));
        assertEquals(2, a.connectionState.intValue());
        // 100 ms matches the "100" delay stored earlier. After it the state is 1, the dialog is
        // closed and ConnectedActivity starts with the name and icon.
        idle(100);
        assertEquals(1, a.connectionState.intValue());
        assertFalse(ConnectDialog.dialog.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConnectedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Frankfurt", next.getStringExtra(decode(-1660674211383L)));
        assertEquals("de", next.getStringExtra(decode(-1716508786231L)));
        // The ConfigTask a second after the save stores the config.
        idle(1000);
        assertEquals(chosen.config, PreferenceManager.getDefaultSharedPreferences(app).getString(decode(-470968270391L), null));
        // A second connect keeps one registration of connectReceiver; the screen's end lets go of it.
        a.checkSessionAndConnect();
        assertEquals(1, registrations(a.connectReceiver));
        controller.destroy();
        assertEquals(0, registrations(a.connectReceiver));
    }

    @Test
    public void confirmDialogCancelKeepsConnectionAndConfirmEndsDisconnected() throws Exception {
        MainActivity a = open();
        MainActivity.appState = server("Frankfurt");
        // appState is set before connect so the task takes Frankfurt's config.
        V2rayProxyService service = connect(a);
        // State 1 makes the power button ask for confirmation instead of connecting.
        a.setConnectionState(1);

        a.powerIcon.performClick();
        assertTrue(DialogHolder.dialog.isShowing());
        // The power icon stays disabled while the dialog is open, and cancel enables it again
        // without touching the connection.
        assertFalse(a.powerIcon.isEnabled());
        DialogHolder.cancelButton.performClick();
        assertFalse(DialogHolder.dialog.isShowing());
        assertTrue(a.powerIcon.isEnabled());
        assertEquals(1, a.connectionState.intValue());
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);

        a.powerIcon.performClick();
        // Seam: setConnectionState(0) asks for the notification service under a hidden name.
        assertThrows(NullPointerException.class, () -> DialogHolder.confirmButton.performClick());
        assertFalse(DialogHolder.dialog.isShowing());
        // Behind it, resetConnectionState goes on with AppStarter.reset.
        AppStarter.reset(a);
        idle(10);
        assertEquals(ConnectionStatus.DISCONNECTED, AssetCopier.status);
        // isStoppedBySelf shows that reset ended the service through the service's own stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsOnceShowsToast() {
        MainActivity a = open();
        // The first press only shows the toast.
        a.onBackPressed();
        assertEquals(decode(-13755302116919L), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The app reads the wall clock: a press 2.5 s before counts as too old.
        MainActivity.lastBackPressTime = System.currentTimeMillis() - 2500;
        a.onBackPressed();
        // A second toast means the 2.5 s-old press was treated as a new first press.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void vpnStateReceiverAndServiceCommands() throws Exception {
        // The "DropVPNService" service-type extra maps to type 1 and the CONNECTED extra is copied
        // to AssetCopier.status.
        VpnActionReceiver state = new VpnActionReceiver(1);
        state.onReceive(app, new Intent("V2RAY_SERVICE_STATICS_INTENT")
                .putExtra("CONNECTION_STATE_EXTRA", ConnectionStatus.CONNECTED).putExtra("SERVICE_TYPE_EXTRA", "DropVPNService"));
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);
        assertEquals(1, AssetCopier.serviceType);
        // No extras: the previous state stays.
        state.onReceive(app, new Intent("V2RAY_SERVICE_STATICS_INTENT"));
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);

        // The VPN-mode service answers commands through MultiActionReceiver kind 3.
        AssetCopier.status = ConnectionStatus.DISCONNECTED;
        // With consent granted in reset and the config in the extra, the VPN-mode service reaches
        // CONNECTED on its own.
        ServiceController<DropVPNService> vpn = Robolectric.buildService(DropVPNService.class,
                new Intent().putExtra(AppStarter.CONFIG_EXTRA, CONFIG)).create().startCommand(0, 1);
        idle(10);
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);
        app.sendBroadcast(new Intent(AppStarter.COMMAND_ACTION).putExtra(AppStarter.COMMAND_EXTRA, ServiceCommand.MEASURE_DELAY));
        idle(10);
        // The last recorded broadcast is the service's reply to MEASURE_DELAY, and measuring
        // leaves the status CONNECTED.
        Intent delay = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("V2RAY_SERVICE_DELAY_INTENT", delay.getAction());
        assertEquals(ConnectionStatus.CONNECTED, AssetCopier.status);
        app.sendBroadcast(new Intent(AppStarter.COMMAND_ACTION).putExtra(AppStarter.COMMAND_EXTRA, ServiceCommand.STOP_SERVICE));
        idle(10);
        assertEquals(ConnectionStatus.DISCONNECTED, AssetCopier.status);
        // STOP_SERVICE sets DISCONNECTED and stops the service from inside, while the service type
        // stays 1.
        assertEquals(1, AssetCopier.serviceType);
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
    }
}
