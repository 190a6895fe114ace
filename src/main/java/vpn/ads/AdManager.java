/*
 * Coordinates four interstitial ad slots, FirstInterstitial to FourthInterstitial, through static
 * state shared by every method. requestAd applies preference and app-state gates, counts the slots
 * whose priority is positive and picks the one with the lowest priority. Then, depending on the
 * mode, it shows that slot through showAdByType, loads the sources named in a separator-joined
 * order string through loadAdSources, or does both. showAdByType stamps lastShownTime, which
 * isCooldownOver compares with a delay read from preferences. onAdClosed counts closed sources
 * against totalAdCount and, once they are all counted, sends a local broadcast chosen by
 * currentAdKey and then clears that key.
 */
package vpn.ads;

import app.handlers.AccessChecker;
import app.measurement.bridge.RequestConfig;

import adload.InterstitialLoader;
import adrequest.AdLoadRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.connection.AssetCopier;
import app.connection.ConnectionStatus;
import app.state.AppState;
import strings.StringDecoder;
import app.helpers.DialogHelper;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.w1_2;
import com.ixtabex.vpndrop.Appdelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members, so callers use the class directly and all of them share one ad state.
 */
public abstract class AdManager {

    /**
     * Starts at class-initialization time, so isCooldownOver measures its first delay from then
     * until showAdByType stamps a real show.
     */
    public static long lastShownTime = System.currentTimeMillis();
    /**
     * Key of the slot that requestAd picked; it is passed to showAdByType and compared with the
     * order entries when the shown source is removed from a reload.
     */
    public static String selectedAdType = StringDecoder.decode(-27215729622583L);
    /**
     * Number of slots whose priority is positive, recounted from zero on each requestAd call that
     * passes the gates.
     */
    public static int readyCount = 0;
    /**
     * Compared in requestAd: once above 1, one request is dropped and the counter is cleared.
     */
    public static int failCount = 0;
    public static Boolean sdkInitialized = false;
    /**
     * Activity of the pending ad flow; onAdClosed and dispatchAdEvent need it to reach
     * LocalBroadcastManager and null it when they finish.
     */
    public static Activity currentActivity = null;
    /**
     * Set from adSource in requestAd; it decides which broadcast is sent when the flow ends.
     */
    public static String currentAdKey = StringDecoder.decode(-27228614524471L);
    /**
     * Set true just before a show in showAdByType and set false by isCooldownOver.
     */
    public static boolean isShowing;
    /**
     * Number of sources in the last order split by requestAd; onAdClosed waits until shownCount
     * reaches it.
     */
    public static int totalAdCount = 0;
    public static int shownCount = 0;
    // Score of ad requests that were answered and allowed to show; Locations adds 2 for its block.
    public static int isSuccess = 0;

    /**
     * @param activity      current activity
     * @param adType        request mode: load only, show only, or show and preload
     * @param adSource      key that decides which broadcast is sent once the ad flow ends
     * @param adSourceOrder separator-joined list of ad sources to load
     * @return true when an ad was ready or is being shown
     */
    public static boolean requestAd(Activity activity, String adType, String adSource, String adSourceOrder) {
        // Two stored values of this preference turn ads off before any state is touched, so
        // currentActivity and currentAdKey keep their previous values in that case.
        String showOption = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringDecoder.decode(-29702515686967L), StringDecoder.decode(-29728285490743L));

        if (showOption.equals(StringDecoder.decode(-29723990523447L))) {
            return false;
        }
        if (showOption.equals(StringDecoder.decode(-29736875425335L))) {
            return false;
        }

        if (AppState.adsDisabled) {
            return false;
        }

        // Recorded before the later early returns, so a request dropped for failCount still
        // replaces the pending activity and key.
        currentActivity = activity;
        currentAdKey = adSource;

        // The boxed flag makes this path initialize the SDK only once; loadAdSources still calls
        // initialize before each load.
        if (!sdkInitialized) {
            sdkInitialized = true;
            MobileAds.initialize(activity);
        }

        // With failCount at 2, this call returns false and resets it to 0, so the next request
        // runs normally.
        if (failCount > 1) {
            failCount = 0;
            return false;
        }

        readyCount = 0;
        // Ceiling for the priority search: only slots whose priority is positive and below 1000
        // can be selected, and the lowest wins. Example: priorities First 0, Second 300, Third 200
        // give readyCount 2; Second is picked with time 300, then Third replaces it with 200.
        long time = 1000;

        if (FirstInterstitial.getPriority() > 0) {
            readyCount++;
            long priority = FirstInterstitial.getPriority();
            // A strict comparison means that on equal priorities the earlier slot keeps the
            // selection.
            if (priority < time) {
                selectedAdType = StringDecoder.decode(-29801299934775L);
                time = priority;
            }
        }

        if (SecondInterstitial.getPriority() > 0) {
            readyCount++;
            long priority = SecondInterstitial.getPriority();
            if (priority < time) {
                selectedAdType = StringDecoder.decode(-29822774771255L);
                time = priority;
            }
        }

        if (ThirdInterstitial.getPriority() > 0) {
            readyCount++;
            long priority = ThirdInterstitial.getPriority();
            if (priority < time) {
                selectedAdType = StringDecoder.decode(-29827069738551L);
                time = priority;
            }
        }

        // Fourth is checked last, so time does not need updating after it.
        if (FourthInterstitial.getPriority() > 0) {
            readyCount++;
            if (FourthInterstitial.getPriority() < time) {
                selectedAdType = StringDecoder.decode(-29848544575031L);
            }
        }

        // Load-only mode: true if any slot is ready, otherwise all sources in the order are loaded
        // and false is returned.
        if (adType.equals(StringDecoder.decode(-29745465359927L))) {
            if (readyCount > 0) {
                return true;
            } else {
                String[] adSources = adSourceOrder.split(StringDecoder.decode(-29754055294519L));
                final ArrayList<String> arrAdSource = new ArrayList<>(adSources.length);
                for (final String source : adSources) {
                    Objects.requireNonNull(source);
                    arrAdSource.add(source);
                }
                final List<String> listAdSource = Collections.unmodifiableList(arrAdSource);
                // Resets the close counter so onAdClosed expects one close per listed source in
                // this new round.
                totalAdCount = listAdSource.size();
                shownCount = 0;

                loadAdSources(activity, adSourceOrder);
                return false;
            }
        } else if (adType.equals(StringDecoder.decode(-29762645229111L))) {
            if (readyCount > 0) {
                showAdByType(activity, selectedAdType);
                return true;
            }
        } else if (adType.equals(StringDecoder.decode(-29771235163703L))) {
            if (readyCount == 0) {
                String[] adSources = adSourceOrder.split(StringDecoder.decode(-29779825098295L));
                final ArrayList<String> arrAdSource = new ArrayList<>(adSources.length);
                for (final String source : adSources) {
                    Objects.requireNonNull(source);
                    arrAdSource.add(source);
                }
                final List<String> listAdSource = Collections.unmodifiableList(arrAdSource);
                totalAdCount = listAdSource.size();
                shownCount = 0;

                loadAdSources(activity, adSourceOrder);
                return false;
            } else if (readyCount == 1) {
                showAdByType(activity, selectedAdType);

                String[] adSources = adSourceOrder.split(StringDecoder.decode(-29788415032887L));
                final ArrayList<String> arrAdSource = new ArrayList<>(adSources.length);
                for (final String source : adSources) {
                    Objects.requireNonNull(source);
                    arrAdSource.add(source);
                }

                final List<String> listAdSource = Collections.unmodifiableList(arrAdSource);
                totalAdCount = listAdSource.size();
                shownCount = 0;
                // Rebuilds the order without the slot just shown, so loadAdSources does not
                // request it again while it is on screen.
                String removedItemAdSourceOrder = StringDecoder.decode(-29797004967479L);
                if (listAdSource.contains(selectedAdType)) {
                    Integer index = 0;
                    for (String itemAdSource : listAdSource) {
                        int count = index + 1;
                        // Every entry except the selected one is appended; the final entry goes
                        // through w1_2.f instead of taking a trailing separator. Example: order
                        // A,B,C with B selected yields A and the separator, then C passed to
                        // w1_2.f.
                        if (!itemAdSource.equals(selectedAdType)) {
                            if (count == listAdSource.size()) {
                                removedItemAdSourceOrder = w1_2.f(removedItemAdSourceOrder, itemAdSource);
                            } else {
                                removedItemAdSourceOrder += itemAdSource + StringDecoder.decode(-29792710000183L);
                            }
                        }
                        index = count;
                    }
                } else {
                    // the shown source is not in the order, so the whole order is loaded again
                    removedItemAdSourceOrder = adSourceOrder;
                }

                loadAdSources(activity, removedItemAdSourceOrder);
                return true;
            } else {
                showAdByType(activity, selectedAdType);
                return true;
            }
        }
        return false;
    }

    /**
     * @param activity current activity
     * @return ad allowed or not
     */
    public static boolean isAdAllowed(Activity activity) {
        // Reads the ad mode preference: one value blocks ads, another allows them in listed
        // regions only while the connection status is CONNECTED, and every other value allows
        // them.
        String mode = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringDecoder.decode(-29419047845431L), StringDecoder.decode(-29444817649207L));
        if (mode.equals(StringDecoder.decode(-29440522681911L))) {
            return false;
        } else if (mode.equals(StringDecoder.decode(-29449112616503L))) {
            // Regions that AccessChecker does not list always get ads in this mode; listed ones
            // need an active connection.
            if (AccessChecker.isRegionListed(activity)) {
                if (AssetCopier.status == ConnectionStatus.CONNECTED) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        } else if (mode.equals(StringDecoder.decode(-29457702551095L))) {
            return true;
        }
        return true;
    }

    /**
     * @param completedAll true to finish at once; false counts one source and finishes after the last one
     */
    public static void onAdClosed(final Boolean completedAll) {
        if (AppState.adsDisabled) {
            resetAdState();
            return;
        }

        // Each partial close counts one source; the method returns until the count equals
        // totalAdCount. Example: with totalAdCount 3, the first two closes return here and the
        // third continues to the broadcasts.
        if (!completedAll) {
            shownCount = shownCount + 1;
        }

        if (!completedAll && shownCount != totalAdCount) {
            return;
        }

        // For this key only the counter is cleared; currentAdKey and currentActivity are kept, so
        // no broadcast is sent and the pending flow stays recorded.
        if (currentAdKey.equals(StringDecoder.decode(-28856407129655L))) {
            shownCount = 0;
            return;
        }

        // At most one of these checks can match because each compares currentAdKey with a
        // different constant; the broadcast carries the key as an extra so receivers can tell
        // which flow ended.
        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-30574394048055L))) {
            Intent intent = new Intent(StringDecoder.decode(-30638818557495L));
            intent.putExtra(StringDecoder.decode(-30776257510967L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-30265156402743L))) {
            Intent intent = new Intent(StringDecoder.decode(-30325285944887L));
            intent.putExtra(StringDecoder.decode(-30475609800247L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-29964508692023L))) {
            Intent intent = new Intent(StringDecoder.decode(-30054703005239L));
            intent.putExtra(StringDecoder.decode(-30187846991415L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        // Clearing the key and activity after the broadcasts ends the flow, so a later close
        // cannot resend them.
        currentAdKey = StringDecoder.decode(-29693925752375L);
        currentActivity = null;
        shownCount = 0;
    }

    /**
     * sends the broadcast for the current ad key and resets the ad state
     */
    public static void dispatchAdEvent() {
        // Sends the broadcast that matches currentAdKey out of four keys, without counting closes,
        // then clears the same state that onAdClosed clears.
        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-29466292485687L))) {
            Intent intent = new Intent(StringDecoder.decode(-29535011962423L));
            intent.putExtra(StringDecoder.decode(-29685335817783L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-29174234709559L))) {
            Intent intent = new Intent(StringDecoder.decode(-29242954186295L));
            intent.putExtra(StringDecoder.decode(-29393278041655L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-28882176933431L))) {
            Intent intent = new Intent(StringDecoder.decode(-28950896410167L));
            intent.putExtra(StringDecoder.decode(-29088335363639L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        if (currentActivity != null && currentAdKey.equals(StringDecoder.decode(-28594414124599L))) {
            Intent intent = new Intent(StringDecoder.decode(-28671723535927L));
            intent.putExtra(StringDecoder.decode(-28804867522103L), currentAdKey);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
        }

        currentAdKey = StringDecoder.decode(-28860702096951L);
        currentActivity = null;
        shownCount = 0;
    }

    /**
     * resets ad state variables
     */
    public static void resetAdState() {
        // Same clearing that ends onAdClosed and dispatchAdEvent, used when ads are disabled so no
        // broadcast goes out.
        currentAdKey = StringDecoder.decode(-29689630785079L);
        currentActivity = null;
        shownCount = 0;
    }

    /**
     * @return true while the time since the last shown ad is below the configured delay
     */
    public static boolean isCooldownOver() {
        // Clears isShowing as a side effect of every check.
        isShowing = false;
        // The delay is stored as a string in milliseconds and parsed on each call; a value that is
        // not numeric throws NumberFormatException. Example: with a delay of 30000 and the last
        // show 10000 ms ago, 10000 < 30000 gives true.
        long delay = Long.parseLong(PreferenceManager.getDefaultSharedPreferences(Appdelegate.appContext).getString(StringDecoder.decode(-103348319911479L), StringDecoder.decode(-102905938279991L)));
        return (System.currentTimeMillis() - lastShownTime) < delay;
    }

    /**
     * Loads every ad source named in the order
     *
     * @param activity           current activity
     * @param adSourceOrder      sources order
     */
    public static void loadAdSources(Activity activity, String adSourceOrder) {

        // Each slot below is handled the same way: its key must be in the order, the activity must
        // be non-null, its ad unit must differ from a fixed value, and it must be neither loading
        // nor loaded. Only then is a load started.
        String[] adSources = adSourceOrder.split(StringDecoder.decode(-29904379149879L));
        final ArrayList<String> arrAdSource = new ArrayList<>(adSources.length);
        for (final String source : adSources) {
            Objects.requireNonNull(source);
            arrAdSource.add(source);
        }
        final List<String> listAdSource = Collections.unmodifiableList(arrAdSource);

        if (listAdSource.contains(StringDecoder.decode(-29912969084471L))) {
            // Assigned before the null check, so a null activity still overwrites the slot's
            // stored activity.
            FirstInterstitial.activity = activity;

            if (activity != null) {
                FirstInterstitial.dialog = DialogHelper.firstAdDialog(activity);
                FirstInterstitial.overlay = DialogHelper.firstAdOverlay(activity);

                FirstInterstitial.log(StringDecoder.decode(-27391823281719L));

                // A slot whose adUnitId equals this constant is skipped entirely.
                if (!FirstInterstitial.adUnitId.equals(StringDecoder.decode(-27404708183607L))) {
                    if (!FirstInterstitial.isLoading) {
                        if (!FirstInterstitial.isLoaded) {
                            // Marked as loading before the asynchronous load starts, so a second
                            // call made before the callback returns does not issue a duplicate
                            // request.
                            FirstInterstitial.isLoading = true;

                            MobileAds.initialize(activity);

                            RequestConfig config = new RequestConfig(5);
                            AdLoadRequest request = new AdLoadRequest(config);

                            // The callback index 0 to 3 identifies which slot the load result
                            // belongs to, matching the indices used by showAdByType.
                            InterstitialLoader.load(activity, FirstInterstitial.adUnitId, request, new InterstitialLoadCallback(0));
                        }
                    }
                }
            }
        }

        // The same sequence as for the first slot, using the second slot's dialogs and callback
        // index 1.
        if (listAdSource.contains(StringDecoder.decode(-29934443920951L))) {
            SecondInterstitial.activity = activity;

            if (activity != null) {
                SecondInterstitial.dialog = DialogHelper.secondAdDialog(activity);
                SecondInterstitial.overlay = DialogHelper.secondAdOverlay(activity);
                SecondInterstitial.log(StringDecoder.decode(-27177074916919L));

                if (!SecondInterstitial.adUnitId.equals(StringDecoder.decode(-27189959818807L))) {
                    if (!SecondInterstitial.isLoading) {
                        if (!SecondInterstitial.isLoaded) {
                            SecondInterstitial.isLoading = true;

                            MobileAds.initialize(activity);

                            RequestConfig config = new RequestConfig(5);
                            AdLoadRequest request = new AdLoadRequest(config);

                            InterstitialLoader.load(activity, SecondInterstitial.adUnitId, request, new InterstitialLoadCallback(1));
                        }
                    }
                }
            }
        }

        // The same sequence for the third slot, with callback index 2.
        if (listAdSource.contains(StringDecoder.decode(-29938738888247L))) {
            ThirdInterstitial.activity = activity;

            if (activity != null) {
                ThirdInterstitial.dialog = DialogHelper.thirdAdDialog(activity);
                ThirdInterstitial.overlay = DialogHelper.thirdAdOverlay(activity);
                ThirdInterstitial.log(StringDecoder.decode(-26919376879159L));

                if (!ThirdInterstitial.adUnitId.equals(StringDecoder.decode(-26932261781047L))) {
                    if (!ThirdInterstitial.isLoading) {
                        if (!ThirdInterstitial.isLoaded) {
                            ThirdInterstitial.isLoading = true;

                            MobileAds.initialize(activity);

                            RequestConfig config = new RequestConfig(5);
                            AdLoadRequest request = new AdLoadRequest(config);

                            InterstitialLoader.load(activity, ThirdInterstitial.adUnitId, request, new InterstitialLoadCallback(2));
                        }
                    }
                }
            }
        }

        // The same sequence for the fourth slot, with callback index 3.
        if (listAdSource.contains(StringDecoder.decode(-29960213724727L))) {
            FourthInterstitial.activity = activity;

            if (activity != null) {
                FourthInterstitial.dialog = DialogHelper.fourthAdDialog(activity);
                FourthInterstitial.overlay = DialogHelper.fourthAdOverlay(activity);
                FourthInterstitial.log(StringDecoder.decode(-26661678841399L));

                if (!FourthInterstitial.adUnitId.equals(StringDecoder.decode(-28323831184951L))) {
                    if (!FourthInterstitial.isLoading) {
                        if (!FourthInterstitial.isLoaded) {
                            FourthInterstitial.isLoading = true;

                            MobileAds.initialize(activity);

                            RequestConfig config = new RequestConfig(5);
                            AdLoadRequest request = new AdLoadRequest(config);

                            InterstitialLoader.load(activity, FourthInterstitial.adUnitId, request, new InterstitialLoadCallback(3));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loaded ad of the given source
     *
     * @param activity current activity
     * @param adKey    ad source
     */
    public static void showAdByType(Activity activity, String adKey) {
        int index;
        // Maps the key to a slot index in two steps: the hash narrows the candidates and equals
        // confirms the match. Any other key, including a hash collision, yields -1 and nothing is
        // shown.
        switch (adKey.hashCode()) {
            case 2622:
                if (adKey.equals(StringDecoder.decode(-29852839542327L))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 2623:
                if (adKey.equals(StringDecoder.decode(-29874314378807L))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 2624:
                if (adKey.equals(StringDecoder.decode(-29878609346103L))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 2625:
                if (adKey.equals(StringDecoder.decode(-29900084182583L))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // The activity is stored before the check, so the slot keeps the latest activity
                // even when nothing is shown.
                FirstInterstitial.activity = activity;
                if (!(FirstInterstitial.activity != null && FirstInterstitial.isLoaded && !AppState.adsDisabled)) {
                    return;
                }
                // The time is stamped before show, so the cooldown counts from the moment the show
                // is requested.
                isShowing = true;
                lastShownTime = System.currentTimeMillis();
                FirstInterstitial.interstitialAd.show(FirstInterstitial.activity);
                FirstInterstitial.interstitialAd.setContentCallback(new InterstitialShowCallback(activity, 0));
                // Clearing the flags and dropping the ad object lets the next loadAdSources call
                // load a fresh ad for this slot and keeps this one from being shown twice.
                FirstInterstitial.isLoading = false;
                FirstInterstitial.isLoaded = false;
                FirstInterstitial.interstitialAd = null;
                return;
            case 1:
                // Same show sequence for the second slot, with show callback index 1.
                SecondInterstitial.activity = activity;
                if (!(SecondInterstitial.activity != null && SecondInterstitial.isLoaded && !AppState.adsDisabled)) {
                    return;
                }
                isShowing = true;
                lastShownTime = System.currentTimeMillis();
                SecondInterstitial.interstitialAd.show(SecondInterstitial.activity);
                SecondInterstitial.interstitialAd.setContentCallback(new InterstitialShowCallback(activity, 1));
                SecondInterstitial.isLoading = false;
                SecondInterstitial.isLoaded = false;
                SecondInterstitial.interstitialAd = null;
                return;
            case 2:
                // Same show sequence for the third slot, with show callback index 2.
                ThirdInterstitial.activity = activity;
                if (!(ThirdInterstitial.activity != null && ThirdInterstitial.isLoaded && !AppState.adsDisabled)) {
                    return;
                }
                isShowing = true;
                lastShownTime = System.currentTimeMillis();
                ThirdInterstitial.interstitialAd.show(ThirdInterstitial.activity);
                ThirdInterstitial.interstitialAd.setContentCallback(new InterstitialShowCallback(activity, 2));
                ThirdInterstitial.isLoading = false;
                ThirdInterstitial.isLoaded = false;
                ThirdInterstitial.interstitialAd = null;
                return;
            case 3:
                // Same show sequence for the fourth slot, with show callback index 3.
                FourthInterstitial.activity = activity;
                if (!(FourthInterstitial.activity != null && FourthInterstitial.isLoaded && !AppState.adsDisabled)) {
                    return;
                }
                isShowing = true;
                lastShownTime = System.currentTimeMillis();
                FourthInterstitial.interstitialAd.show(FourthInterstitial.activity);
                FourthInterstitial.interstitialAd.setContentCallback(new InterstitialShowCallback(activity, 3));
                FourthInterstitial.isLoading = false;
                FourthInterstitial.isLoaded = false;
                FourthInterstitial.interstitialAd = null;
                return;
            default:
                return;
        }
    }
}
