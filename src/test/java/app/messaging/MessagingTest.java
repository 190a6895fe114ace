/*
 * Robolectric tests for the messaging receivers and the topic queue. setOnline fakes the active
 * network as connected or disconnected Wi-Fi. One test reads a stored queue of topic operations,
 * takes and removes its head, and checks what is written back. The others build
 * MultiActionReceiver with different kinds and check each reaction: syncing when connectivity
 * returns, passing intents on to matching registered receivers, reporting the network type, gating
 * trigger notices on action and flag, skipping a sticky replay, and tracking user presence.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.callbacks.BroadcastCallback;
import app.measurement.bridge.AppContext;
import app.measurement.bridge.ConsentSettings;
import app.measurement.bridge.MeasurementFlags;
import app.measurement.bridge.MeasurementLogger;
import app.presence.UserPresenceTracker;
import app.storage.PreferencesQueue;

import com.google.android.gms.internal.ads.Is;
import com.google.android.gms.internal.ads.Ns;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.mF;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The store instance is cached in a static field. Clearing it before each test makes each
        // gatherer build a fresh store from the prefs that test writes.
        InstanceIdStore.cachedInstance = null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The network is Wi-Fi with subtype 0 and marked available. Only the detailed and simple
        // states differ between online and offline.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void instanceIdStoreQueuesAndRemovesTopicOperations() throws Exception {
        // The queue lives in this prefs file under PreferencesQueue.KEY, as comma-separated
        // entries that each read operation!topic.
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString(PreferencesQueue.KEY, "S!news,U!sports").commit();
        // A single-thread executor runs queued tasks in order. Waiting on an empty task submitted
        // later therefore proves that earlier writes have finished.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        ConsentGatherer gatherer = new ConsentGatherer(app, executor, new FirebaseMessaging(app), new RequestStore(), new SyncHandler());
        InstanceIdStore store = ((SubscriptionManager) gatherer.call()).store;
        // The second call returns a manager over the same store, so the store is built once and
        // then reused.
        assertSame(store, ((SubscriptionManager) gatherer.call()).store);

        // The head is the first entry, split on '!' into operation S and topic news.
        TokenEntry head = store.getToken();
        assertEquals("S news", head.operation + " " + head.topic);
        // Saving the head entry takes it off the queue, so sports becomes the new head.
        store.saveToken(head);
        assertEquals("sports", store.getToken().topic);
        // The write-back of the shorter queue runs on the executor. The prefs are read only after
        // a later empty task completes.
        executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("U!sports", prefs.getString(PreferencesQueue.KEY, null));
        executor.shutdown();

        // A head entry that is not exactly two parts gives no operation.
        prefs.edit().putString(PreferencesQueue.KEY, "S!a!b").commit();
        // This store is built straight from the prefs and an executor, without going through the
        // gatherer.
        InstanceIdStore other = new InstanceIdStore(prefs, executor);
        other.initTokenStore();
        assertNull(other.getToken());
    }

    @Test
    public void kind0SchedulesASyncWhenConnectivityReturns() throws Exception {
        // The test starts offline so the host's first run cannot sync and leaves a connectivity
        // receiver behind instead.
        setOnline(false);
        CountDownLatch synced = new CountDownLatch(1);
        // The override counts down only when run finds the device online, which marks the sync
        // made after connectivity returns.
        MessagingHost host = new MessagingHost(new FirebaseMessaging(app)) {
            @Override
            public void run() {
                if (isDeviceConnected()) {
                    synced.countDown();
                }
                super.run();
            }
        };
        // This first run happens while offline.
        host.run();
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver registered for CONNECTIVITY_CHANGE must point back at the host.
        MultiActionReceiver receiver = (MultiActionReceiver) shadowOf(app).getReceiversForIntent(change).get(0);
        assertSame(host, receiver.target);
        // Still offline: ignored, stays registered.
        app.sendBroadcast(change);
        // Idling the main looper delivers the broadcast before the test checks the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(host, receiver.target);

        setOnline(true);
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver reruns the host once the device is online, so the latch opens.
        assertTrue(synced.await(5, TimeUnit.SECONDS));
        // After acting once, the receiver drops its target and unregisters, so later connectivity
        // changes do not trigger another sync.
        assertNull(receiver.target);
        assertTrue(shadowOf(app).getReceiversForIntent(change).isEmpty());
    }

    @Test
    public void kind11PassesTheIntentToTheRegisteredReceiversOfItsAction() {
        List<String> calls = new ArrayList<>();
        Intent intent = new Intent("ping");
        Is registry = new Is();
        // Two receivers of kind 9 go into the registry, one filtered for ping and one for pong.
        // Only the one whose filter matches the intent's action may be called.
        MultiActionReceiver match = new MultiActionReceiver((BroadcastCallback) () -> calls.add("match"), 9);
        MultiActionReceiver miss = new MultiActionReceiver((BroadcastCallback) () -> calls.add("miss"), 9);
        registry.v.put(match, new IntentFilter("ping"));
        registry.v.put(miss, new IntentFilter("pong"));
        new MultiActionReceiver(registry, 11).onReceive(app, intent);
        assertEquals(List.of("match"), calls);
    }

    @Test
    public void kind7ReportsTheNetworkTypeCode() {
        Ns observer = new Ns();
        setOnline(true);
        new MultiActionReceiver(observer, 7).onReceive(app, new Intent());
        // Connected Wi-Fi reports code 2.
        assertEquals(2, observer.networkType);
        setOnline(false);
        new MultiActionReceiver(observer, 7).onReceive(app, new Intent());
        // With no connection the code reported is 1.
        assertEquals(1, observer.networkType);
    }

    @Test
    public void kind10PostsTheTriggerTaskOnlyForItsActionWhileEnabled() {
        ConsentSettings settings = new ConsentSettings();
        settings.logger = new MeasurementLogger();
        settings.config = new MeasurementFlags();
        settings.appContext = new AppContext(settings.logger, Looper.getMainLooper());
        // The constructor that takes only the settings gives the kind-10 receiver.
        MultiActionReceiver receiver = new MultiActionReceiver(settings);
        // A null intent, an intent with no action and an unknown action are each turned away with
        // their own log line.
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent("other"));
        Intent triggers = new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
        // While TRIGGER_NOTIFICATIONS is off, the right action does nothing at all: no log line
        // and no request.
        receiver.onReceive(app, triggers);
        settings.config.enabled.add(MeasurementFlags.TRIGGER_NOTIFICATIONS);
        receiver.onReceive(app, triggers);
        // The trigger task is posted rather than run inline, so the looper must be idled before
        // the count reaches 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.triggerRequests);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MeasurementLogger.TAG)) {
            logged.add(item.msg);
        }
        // The log shows the three rejections in order, then a single notice for the one enabled
        // trigger.
        assertEquals(List.of("App receiver called with null intent", "App receiver called with null action",
                "App receiver called with unknown action", "App receiver notified triggers are available"), logged);
    }

    @Test
    public void kind8SkipsTheStickyReplayAndDefaultTracksUserPresence() {
        cc audio = new cc(null, null);
        MultiActionReceiver hdmi = new MultiActionReceiver(audio, 8);
        Intent plug = new Intent("android.media.action.HDMI_AUDIO_PLUG").putExtra("android.media.extra.ENCODINGS", new int[] {2});
        // The plug broadcast is sticky and sent before registering, so registering replays it
        // straight away.
        app.sendStickyBroadcast(plug);
        app.registerReceiver(hdmi, new IntentFilter(plug.getAction()));
        shadowOf(Looper.getMainLooper()).idle();
        // The replay is skipped, and no capabilities are set.
        assertNull(audio.capabilities);
        // A new broadcast sent after registering is handled, and encoding 2 from its extra reaches
        // the capabilities.
        app.sendBroadcast(plug);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((mF) audio.capabilities).encodings[0]);

        UserPresenceTracker tracker = new UserPresenceTracker();
        // Kind 12 takes the default branch, which tracks user presence.
        MultiActionReceiver presence = new MultiActionReceiver(tracker, 12);
        presence.onReceive(app, new Intent("android.intent.action.USER_PRESENT"));
        // An unrelated action leaves the presence flag as it was.
        presence.onReceive(app, new Intent("other"));
        assertTrue(tracker.userPresent);
        // Screen off clears the flag that USER_PRESENT set.
        presence.onReceive(app, new Intent("android.intent.action.SCREEN_OFF"));
        assertFalse(tracker.userPresent);
    }
}
