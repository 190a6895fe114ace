/*
 * Drives AdManager through its static fields and static calls under Robolectric. setUp puts every
 * shared static in AdManager, AppState and FirstInterstitial back to a starting value, because
 * these fields outlive each test. Each test then calls requestAd, onAdClosed, resetAdState or the
 * interstitial dismiss callback, runs the main looper with idle() so that posted work lands, and
 * checks both the statics and the intents gathered in closes. Loads never fill, so a load's
 * failure shows up only once the looper has been idled.
 */
package vpn.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.state.AppState;
import com.ixtabex.vpndrop.ConnectedActivity;
import com.ixtabex.vpndrop.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

/** AdManager's request gates, the slot loads that never fill, the per-source closes and the close broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    // Values AdManager's code reads: request modes, source names, broadcast keys with their actions and extras.
    static final String LOAD_ONLY = StringDecoder.decode(-29745465359927L);
    static final String SHOW_ONLY = StringDecoder.decode(-29762645229111L);
    static final String SHOW_PRELOAD = StringDecoder.decode(-29771235163703L);
    static final String FIRST = StringDecoder.decode(-29912969084471L);
    static final String KEY1 = StringDecoder.decode(-30574394048055L);
    static final String ACTION1 = StringDecoder.decode(-30638818557495L);
    static final String KEY2 = StringDecoder.decode(-30265156402743L);
    static final String ACTION2 = StringDecoder.decode(-30325285944887L);
    static final String KEY_SILENT = StringDecoder.decode(-28856407129655L);
    /**
     * currentAdKey holds this value after a failed load or after a close has been sent.
     */
    static final String KEY_RESET = StringDecoder.decode(-29693925752375L);

    Activity act;
    SharedPreferences prefs;
    /**
     * Every intent heard by a listen receiver is appended here in arrival order, so a test counts
     * closes by the list's size and reads their extras.
     */
    final List<Intent> closes = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume before any test uses it.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(act);
        // commit() writes the cleared preferences before AdManager reads them, where apply() would
        // write them later.
        prefs.edit().clear().commit();
        // These statics are shared by every test in the process, so one test's leftovers would
        // steer the next unless each is reset here.
        AppState.adsDisabled = false;
        AppState.cancelled = false;
        AdManager.sdkInitialized = false;
        AdManager.failCount = 0;
        AdManager.totalAdCount = 0;
        AdManager.resetAdState();
        FirstInterstitial.isLoading = false;
        FirstInterstitial.isLoaded = false;
        FirstInterstitial.activity = null;
        FirstInterstitial.dialog = null;
    }

    // Seam: Splash and MainActivity register their receivers under other hidden actions than the close
    // broadcasts use, so each close is checked under its own action here.
    void idle() {
        // Runs every task posted to the main looper, which is where failed loads and local
        // broadcasts arrive; without this call, asserts would still see the state from before
        // those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void listen(String action) {
        LocalBroadcastManager.getInstance(act).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closes.add(intent);
            }
        }, new IntentFilter(action));
    }

    @Test
    public void handleConnectedGoesOnToTheConnectedScreenWhetherAdsAreOffOrNothingFills() {
        // Stored before MainActivity is built, so the activity's creation already sees a value
        // there.
        prefs.edit().putString(StringDecoder.decode(-13579208457783L), "x").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.edit().putString("cad_show_afterconnectedmain", "1").commit();
        // Undoes whatever the activity's own creation started, so the two calls below begin from
        // cleared ad state.
        AdManager.resetAdState();
        AdManager.sdkInitialized = false;

        // With ads off, the connected screen still opens and sdkInitialized stays false, so the
        // SDK is never started.
        AppState.adsDisabled = true;
        main.isDisconnectPending = true;
        MainActivity.handleConnected(main);
        assertEquals(ConnectedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AdManager.sdkInitialized);

        // Seam: the callers' request modes are hidden under other ids than the modes requestAd compares
        // with, so with ads on the request runs and answers false at its end.
        AppState.adsDisabled = false;
        main.isDisconnectPending = true;
        MainActivity.handleConnected(main);
        // With ads on, the SDK is initialised, yet ConnectedActivity still starts and
        // currentActivity ends null because the flow has ended.
        assertTrue(AdManager.sdkInitialized);
        assertEquals(ConnectedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(AdManager.currentActivity);
    }

    @Test
    public void requestGatesAnswerFalseBeforeAnyLoad() {
        String option = StringDecoder.decode(-29702515686967L);
        // Each of these two values of the option makes requestAd refuse at once.
        for (long off : new long[]{-29723990523447L, -29736875425335L}) {
            prefs.edit().putString(option, StringDecoder.decode(off)).commit();
            // A sentinel key shows whether a request got far enough to replace the key.
            AdManager.currentAdKey = "earlier";
            assertFalse(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
            assertEquals("earlier", AdManager.currentAdKey);
        }
        prefs.edit().remove(option).commit();
        // Disabled ads also refuse before the key is taken and before any load starts.
        AppState.adsDisabled = true;
        assertFalse(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
        assertEquals("earlier", AdManager.currentAdKey);
        assertFalse(FirstInterstitial.isLoading);

        // Two recorded failures refuse exactly one request, which still takes over the key.
        AppState.adsDisabled = false;
        AdManager.failCount = 2;
        assertFalse(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
        assertEquals(0, AdManager.failCount);
        assertEquals(KEY1, AdManager.currentAdKey);
        assertFalse(FirstInterstitial.isLoading);
        // With failCount back at 0, the same request now starts loading FirstInterstitial, yet
        // still answers false because no slot is ready.
        assertFalse(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
        assertTrue(FirstInterstitial.isLoading);

        String mode = StringDecoder.decode(-29419047845431L);
        // isAdAllowed is true while the mode setting is unset, and false once that setting holds
        // the value written below.
        assertTrue(AdManager.isAdAllowed(act));
        prefs.edit().putString(mode, StringDecoder.decode(-29440522681911L)).commit();
        assertFalse(AdManager.isAdAllowed(act));
    }

    @Test
    public void requestedSlotFailsWithNoFillIsResetAndTheCloseIsBroadcast() {
        // Only receivers on ACTION1 hear the close for KEY1.
        listen(ACTION1);
        // Seam: requestAd and loadAdSources split the order at separators hidden under different ids, so one source is asked.
        assertFalse(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
        // The request starts the FirstInterstitial load, records act as its activity, creates its
        // dialog and counts one request in totalAdCount; nothing is broadcast while the load is
        // pending.
        assertTrue(FirstInterstitial.isLoading);
        assertSame(act, FirstInterstitial.activity);
        assertNotNull(FirstInterstitial.dialog);
        assertEquals(1, AdManager.totalAdCount);
        assertTrue(closes.isEmpty());

        // Idling delivers the no-fill failure: the slot is neither loading nor loaded, failCount
        // rises to 1, the close for KEY1 is broadcast and the flow is reset.
        idle();
        assertFalse(FirstInterstitial.isLoading);
        assertFalse(FirstInterstitial.isLoaded);
        assertEquals(1, AdManager.failCount);
        assertEquals(1, closes.size());
        // The close carries the requesting key as an extra.
        assertEquals(KEY1, closes.get(0).getStringExtra(StringDecoder.decode(-30776257510967L)));
        assertNull(AdManager.currentActivity);
        assertEquals(KEY_RESET, AdManager.currentAdKey);

        // The reset slot loads again on the next request.
        assertFalse(AdManager.requestAd(act, SHOW_PRELOAD, KEY1, FIRST));
        assertTrue(FirstInterstitial.isLoading);
    }

    @Test
    public void modesWithNothingReadyAndWithAReadySlot() {
        // SHOW_ONLY with no ready slot answers false and does not start a load.
        assertFalse(AdManager.requestAd(act, SHOW_ONLY, KEY1, FIRST));
        assertFalse(FirstInterstitial.isLoading);

        // Seam: showAdByType matches source names by their hidden texts' hashes, so a ready slot is
        // reported but not shown here.
        FirstInterstitial.isLoaded = true;
        // Because isLoaded is already true, LOAD_ONLY answers true at once: readyCount becomes 1,
        // selectedAdType names the ready source and no new load starts.
        assertTrue(AdManager.requestAd(act, LOAD_ONLY, KEY1, FIRST));
        assertEquals(1, AdManager.readyCount);
        assertEquals(StringDecoder.decode(-29801299934775L), AdManager.selectedAdType);
        assertFalse(FirstInterstitial.isLoading);
    }

    @Test
    public void closesCountPerSourceAndOnlyBroadcastKeysAreSent() {
        listen(ACTION2);
        AdManager.currentActivity = act;
        AdManager.currentAdKey = KEY2;
        AdManager.totalAdCount = 2;
        // A shown interstitial's dismissal ends its showing and counts as its source's close.
        AdManager.isShowing = true;
        // The dismissal only clears isShowing: nothing is sent and the key stays KEY2 until
        // onAdClosed runs.
        new InterstitialShowCallback(act, 0).onAdDismissedFullScreenContent();
        idle();
        assertFalse(AdManager.isShowing);
        assertTrue(closes.isEmpty());
        assertEquals(KEY2, AdManager.currentAdKey);
        // onAdClosed(false) broadcasts the close under ACTION2 with KEY2 as its extra, then moves
        // the key to KEY_RESET.
        AdManager.onAdClosed(false);
        idle();
        assertEquals(1, closes.size());
        assertEquals(KEY2, closes.get(0).getStringExtra(StringDecoder.decode(-30475609800247L)));
        assertEquals(KEY_RESET, AdManager.currentAdKey);

        AdManager.currentActivity = act;
        AdManager.currentAdKey = KEY_SILENT;
        // KEY_SILENT is not a broadcast key, so this close leaves both the key and the activity as
        // they were.
        AdManager.onAdClosed(true);
        assertEquals(KEY_SILENT, AdManager.currentAdKey);
        assertSame(act, AdManager.currentActivity);

        // With ads disabled, a close of KEY2 sends nothing new, since closes stays at 1, but it
        // still clears currentActivity.
        AppState.adsDisabled = true;
        AdManager.currentAdKey = KEY2;
        AdManager.onAdClosed(true);
        idle();
        assertEquals(1, closes.size());
        assertNull(AdManager.currentActivity);
    }

    @Test
    public void resetAdStateEndsTheFlowSoALateCloseSendsNothing() {
        listen(ACTION2);
        AdManager.currentActivity = act;
        AdManager.currentAdKey = KEY2;
        AdManager.shownCount = 1;
        // Clearing the activity, resting the key and zeroing shownCount leave a later
        // onAdClosed(true) with no flow to finish, so nothing is broadcast even after the looper
        // runs.
        AdManager.resetAdState();
        assertNull(AdManager.currentActivity);
        assertEquals(StringDecoder.decode(-29689630785079L), AdManager.currentAdKey);
        assertEquals(0, AdManager.shownCount);
        AdManager.onAdClosed(true);
        idle();
        assertTrue(closes.isEmpty());
    }
}
