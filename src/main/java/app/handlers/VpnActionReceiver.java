/*
 * Handles broadcasts in one of four ways, chosen by the mode fixed when the receiver is built.
 * Mode 0 takes a configuration message. It parses its JSON payload, writes many values into the
 * default shared preferences, and sets consent values through DialogHelper. It then sends a local
 * broadcast and passes a result string to Splash.setMode. Mode 1 copies a connection state and a
 * service kind into static fields of AssetCopier. Mode 2 maps an HDMI audio plug state into
 * c0_2.b. Any other mode clears the AdDebugState flags under its lock and refreshes
 * ActivityTracker. Every mode-0 message first unregisters the shared ReceiverConfig.receiver, so
 * that instance handles one message per registration.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import ads.AdDebugState;
import ads.AdLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.ads.c0_2;
import com.ixtabex.vpndrop.Splash;
import com.ixtabex.vpndrop.utils.Gensis;

import app.helpers.DialogHelper;
import strings.StringDecoder;
import tracking.ActivityTracker;
import app.connection.AssetCopier;
import app.connection.ConnectionStatus;
import app.vpn.AppUtils;
import app.vpn.ListPrefs;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VpnActionReceiver extends BroadcastReceiver {
    /**
     * Selects the branch taken in onReceive. It is final, so an instance keeps one behaviour for
     * its lifetime. The values 0, 1 and 2 pick their own cases; every other value, negative ones
     * included, falls to the default case.
     */
    public final int mode;

    public VpnActionReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                handleAction(context, intent);
                break;
            case 1:
                try {
                    // requireNonNull throws when the intent has no extras, and the empty catch
                    // below swallows that and any other failure, leaving status and serviceType as
                    // they were. If the extras exist but the state extra is absent,
                    // getSerializable gives null and null is stored. A value of another type fails
                    // the cast and is also swallowed.
                    AssetCopier.status = (ConnectionStatus) Objects.requireNonNull(intent.getExtras()).getSerializable("CONNECTION_STATE_EXTRA");
                    // Only the exact string "V2rayProxyService" gives 2. Any other value gives 1,
                    // and so does a missing extra, because Objects.equals(null,
                    // "V2rayProxyService") is false.
                    if (Objects.equals(intent.getExtras().getString("SERVICE_TYPE_EXTRA"), "V2rayProxyService")) {
                        AssetCopier.serviceType = 2;
                    } else {
                        AssetCopier.serviceType = 1;
                    }

                } catch (Exception ignored) {
                }
                break;
            case 2:
                // Intents with any other action are ignored in this mode and change nothing.
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // The -1 default covers an absent extra. A missing state, like any value other
                    // than 0 or 1, leaves c0_2.b unchanged; only 0 maps to 1 and 1 maps to 2.
                    int data = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (data == 0) {
                        c0_2.b = 1;
                    } else if (data == 1) {
                        c0_2.b = 2;
                    }
                }
                break;
            default:
                // Both flags are cleared together while holding AdDebugState.lock, so code that
                // also takes this lock never sees one flag cleared and the other still set.
                synchronized (AdDebugState.lock) {
                    AdDebugState.debugLogging = false;
                    AdDebugState.debugFlag = false;
                    AdLog.info("Ad debug logging enablement is out of date.");
                }
                // Called after the synchronized block ends, so the refresh does not run while
                // AdDebugState.lock is held.
                ActivityTracker.refresh(context);
                break;
        }

    }

    /**
     * Reads the message-type extra and takes one of three known branches or a fallback. Each path
     * sets meaning, which goes to Splash.setMode at the end. Only the first branch reads the
     * payload. A JSONException there skips the rest of that branch and leaves meaning at its
     * initial value.
     */
    private final void handleAction(Context context, Intent intent) {
        // Unregistration happens before any parsing, so the shared receiver gets no further local
        // broadcasts until it is registered again, even when the rest of this method fails.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(ReceiverConfig.receiver);
        // Result reported to the splash screen when nothing else sets it
        String meaning = StringDecoder.decode(-28199277133367L);
        // This extra must be present. If it is null, the equals call below throws
        // NullPointerException before any branch runs, and Splash.setMode is never reached.
        String message_type = intent.getStringExtra(StringDecoder.decode(-28194982166071L));
        String stringId;
        if (message_type.equals(StringDecoder.decode(-28237931839031L))) {
            // The raw JSON text of the payload. It is parsed below and, once every required read
            // succeeds, also stored unchanged in preferences.
            String result = intent.getStringExtra(StringDecoder.decode(-28255111708215L));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String network_type = prefs.getString(StringDecoder.decode(-28302356348471L), StringDecoder.decode(-27791255240247L));
            if (network_type.equals(StringDecoder.decode(-27804140142135L))) {
                stringId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(-27799845174839L));
            }
            try {
                // Each apply below takes effect as soon as it runs. If a JSONException is thrown
                // partway through, the writes made before it stay in place, and the writes,
                // broadcast and result change after it are skipped.
                JSONObject settings = new JSONObject(result);
                // getJSONObject throws when this key is absent or is not an object, so every
                // accepted payload must carry this nested object. The keys tested with has further
                // down are optional.
                JSONObject data = settings.getJSONObject(StringDecoder.decode(-27855679749687L));
                // Each optional field below follows the same rule. If the key is present, its
                // string value is copied under its own preference key. If it is absent, the stored
                // value is left untouched, not cleared.
                if (data.has(StringDecoder.decode(-27868564651575L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-27932989161015L), data.getString(StringDecoder.decode(-27980233801271L))).apply();
                }
                if (data.has(StringDecoder.decode(-27494902496823L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-27546442104375L), data.getString(StringDecoder.decode(-27597981711927L))).apply();
                }
                // The read half of a compare-and-store. The text saved on an earlier run is
                // recovered by passing the stored preference through AppUtils.unwrapValue and then
                // Base64 decoding it as UTF-8.
                if (data.has(StringDecoder.decode(-27649521319479L))) {
                    String ovpnConfig = data.getString(StringDecoder.decode(-27679586090551L));
                    // A value equal to this decoded constant is skipped entirely, so the stored
                    // preference is not replaced by it.
                    if (!ovpnConfig.equals(StringDecoder.decode(-27726830730807L))) {
                        // When nothing has been stored yet, the default string still goes through
                        // unwrapValue and Base64 decoding. Base64.decode throws
                        // IllegalArgumentException on malformed input, which is not a
                        // JSONException and is not caught by the handler below.
                        String md5 = prefs.getString(StringDecoder.decode(-27722535763511L), StringDecoder.decode(-27761190469175L));
                        String unwrapped = AppUtils.unwrapValue(md5);
                        byte[] saved = Base64.decode(unwrapped.getBytes(), Base64.NO_WRAP);
                        String savedMd5 = new String(saved, StandardCharsets.UTF_8);
                        // Only store the value again when it differs from the saved one
                        if (!ovpnConfig.equals(savedMd5)) {
                            // The stored form is built as the Base64 (NO_WRAP) text of the value,
                            // passed through Gensis.encode. If encoding throws, a fixed fallback
                            // string is stored instead, so the preference is still overwritten
                            // whenever the value differs.
                            String md5Local = Base64.encodeToString(ovpnConfig.getBytes(), Base64.NO_WRAP);
                            String md5FromServer;
                            try {
                                md5FromServer = Gensis.encode(md5Local);
                            } catch (Exception e) {
                                md5FromServer = StringDecoder.decode(-36325355257399L);
                            }
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-27756895501879L), md5FromServer).apply();
                        }
                    }
                }
                // These three keys are read from the top-level object, not from data. getJSONArray
                // throws JSONException when a present key holds something that is not an array,
                // which ends the try.
                if (settings.has(StringDecoder.decode(-33842864160311L))) {
                    JSONArray enabledFormats = settings.getJSONArray(StringDecoder.decode(-33911583637047L));
                    // ListPrefs.saveStringList receives the JSONArray and the preference key under
                    // which to keep it.
                    ListPrefs.saveStringList(context, enabledFormats, StringDecoder.decode(-33980303113783L));
                }
                if (settings.has(StringDecoder.decode(-34049022590519L))) {
                    // Unlike the two neighbouring arrays, this one is stored as its JSON text in a
                    // single string preference, not through ListPrefs.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-33567986253367L), settings.getJSONArray(StringDecoder.decode(-33636705730103L)).toString()).apply();
                }
                if (settings.has(StringDecoder.decode(-33705425206839L))) {
                    JSONArray tones = settings.getJSONArray(StringDecoder.decode(-33756964814391L));
                    ListPrefs.saveStringList(context, tones, StringDecoder.decode(-33808504421943L));
                }
                if (data.has(StringDecoder.decode(-33310288215607L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-33400482528823L), data.getString(StringDecoder.decode(-33507856711223L))).apply();
                }
                if (data.has(StringDecoder.decode(-33048295210551L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-33129899589175L), data.getString(StringDecoder.decode(-33194324098615L))).apply();
                }
                // Unlike the fields around it, this one has an else branch that writes a fixed
                // string, so a preference is written here whether or not the field is present.
                if (data.has(StringDecoder.decode(-34925195918903L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-35015390232119L), data.getString(StringDecoder.decode(-35122764414519L))).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-34663202913847L), StringDecoder.decode(-34770577096247L)).apply();
                }
                if (data.has(StringDecoder.decode(-34792051932727L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-34817821736503L), data.getString(StringDecoder.decode(-34843591540279L))).apply();
                }
                if (data.has(StringDecoder.decode(-34869361344055L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-34401209908791L), data.getString(StringDecoder.decode(-34469929385527L))).apply();
                }
                if (data.has(StringDecoder.decode(-34534353894967L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-34620253240887L), data.getString(StringDecoder.decode(-34156396772919L))).apply();
                }
                if (data.has(StringDecoder.decode(-34242296118839L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-34302425660983L), data.getString(StringDecoder.decode(-31613776133687L))).apply();
                }
                if (data.has(StringDecoder.decode(-31673905675831L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-31768394956343L), data.getString(StringDecoder.decode(-31862884236855L))).apply();
                }
                if (data.has(StringDecoder.decode(-31407617703479L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-31510696918583L), data.getString(StringDecoder.decode(-31064020319799L))).apply();
                }
                if (data.has(StringDecoder.decode(-31167099534903L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-31210049207863L), data.getString(StringDecoder.decode(-31252998880823L))).apply();
                }
                if (data.has(StringDecoder.decode(-31295948553783L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-30806322282039L), data.getString(StringDecoder.decode(-30866451824183L))).apply();
                }
                if (data.has(StringDecoder.decode(-30926581366327L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-31003890777655L), data.getString(StringDecoder.decode(-32730467630647L))).apply();
                }
                if (data.has(StringDecoder.decode(-32807777041975L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-32885086453303L), data.getString(StringDecoder.decode(-32962395864631L))).apply();
                }
                if (data.has(StringDecoder.decode(-32489949462071L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-32541489069623L), data.getString(StringDecoder.decode(-32593028677175L))).apply();
                }
                if (data.has(StringDecoder.decode(-32644568284727L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-32172121882167L), data.getString(StringDecoder.decode(-32249431293495L))).apply();
                }
                if (data.has(StringDecoder.decode(-32326740704823L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-31897243975223L), data.getString(StringDecoder.decode(-32017503059511L))).apply();
                }
                if (data.has(StringDecoder.decode(-32137762143799L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-20730329005623L), data.getString(StringDecoder.decode(-20867767959095L))).apply();
                }
                if (data.has(StringDecoder.decode(-20455451098679L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-20532760510007L), data.getString(StringDecoder.decode(-20610069921335L))).apply();
                }
                if (data.has(StringDecoder.decode(-20137623518775L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-20249292668471L), data.getString(StringDecoder.decode(-19811206004279L))).apply();
                }
                if (data.has(StringDecoder.decode(-19922875153975L))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-20008774499895L), data.getString(StringDecoder.decode(-21743941287479L))).apply();
                }
                if (data.has(StringDecoder.decode(-21829840633399L))) {
                    // This field is passed to AppUtils.saveChoice rather than written into a
                    // preference here.
                    AppUtils.saveChoice(context, data.getString(StringDecoder.decode(-21885675208247L)));
                }
                if (settings.has(StringDecoder.decode(-21924329913911L))) {
                    // Replaces the process-wide ReceiverConfig.settings object. When the key is
                    // absent, the previous object stays, or the initial empty JSONObject if none
                    // was ever set.
                    ReceiverConfig.settings = settings.getJSONObject(StringDecoder.decode(-21975869521463L));
                }
                if (settings.has(StringDecoder.decode(-21477653315127L))) {
                    // Each of the eleven DialogHelper values is compared with its field in this
                    // object and rewritten through setValue only when they differ.
                    // consent.getString throws JSONException when a field is missing, which ends
                    // the try after the earlier values have already been written.
                    JSONObject consent = settings.getJSONObject(StringDecoder.decode(-21494833184311L));
                    if (!DialogHelper.getPrimaryValue(context).equals(consent.getString(StringDecoder.decode(-21512013053495L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21542077824567L), consent.getString(StringDecoder.decode(-21554962726455L)));
                    }
                    if (!DialogHelper.getSecondaryValue(context).equals(consent.getString(StringDecoder.decode(-21585027497527L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21597912399415L), consent.getString(StringDecoder.decode(-21627977170487L)));
                    }
                    if (!DialogHelper.getTertiaryValue(context).equals(consent.getString(StringDecoder.decode(-21640862072375L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21670926843447L), consent.getString(StringDecoder.decode(-21683811745335L)));
                    }
                    if (!DialogHelper.getQuaternaryValue(context).equals(consent.getString(StringDecoder.decode(-21713876516407L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21177005604407L), consent.getString(StringDecoder.decode(-21207070375479L)));
                    }
                    if (!DialogHelper.getQuinaryValue(context).equals(consent.getString(StringDecoder.decode(-21219955277367L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21245725081143L), consent.getString(StringDecoder.decode(-21271494884919L)));
                    }
                    if (!DialogHelper.getSenaryValue(context).equals(consent.getString(StringDecoder.decode(-21297264688695L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21323034492471L), consent.getString(StringDecoder.decode(-21348804296247L)));
                    }
                    if (!DialogHelper.getSeptenaryValue(context).equals(consent.getString(StringDecoder.decode(-21374574100023L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21400343903799L), consent.getString(StringDecoder.decode(-21426113707575L)));
                    }
                    if (!DialogHelper.getOctonaryValue(context).equals(consent.getString(StringDecoder.decode(-20902127697463L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-20927897501239L), consent.getString(StringDecoder.decode(-20953667305015L)));
                    }
                    if (!DialogHelper.getNonaryValue(context).equals(consent.getString(StringDecoder.decode(-20979437108791L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21009501879863L), consent.getString(StringDecoder.decode(-21022386781751L)));
                    }
                    if (!DialogHelper.getDenaryValue(context).equals(consent.getString(StringDecoder.decode(-21052451552823L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21065336454711L), consent.getString(StringDecoder.decode(-21095401225783L)));
                    }
                    if (!DialogHelper.getUndenaryValue(context).equals(consent.getString(StringDecoder.decode(-21108286127671L)))) {
                        DialogHelper.setValue(context, StringDecoder.decode(-21138350898743L), consent.getString(StringDecoder.decode(-21151235800631L)));
                    }
                } else {
                    // Without the consent object, all eleven values are set through
                    // DialogHelper.setValue to fixed strings, without first comparing them with
                    // what is stored.
                    DialogHelper.setValue(context, StringDecoder.decode(-18432521502263L), StringDecoder.decode(-18445406404151L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18458291306039L), StringDecoder.decode(-18471176207927L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18484061109815L), StringDecoder.decode(-18496946011703L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18509830913591L), StringDecoder.decode(-18522715815479L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18535600717367L), StringDecoder.decode(-18561370521143L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18557075553847L), StringDecoder.decode(-18582845357623L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18595730259511L), StringDecoder.decode(-18621500063287L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18617205095991L), StringDecoder.decode(-18642974899767L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18655859801655L), StringDecoder.decode(-18668744703543L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18681629605431L), StringDecoder.decode(-18144758693431L));
                    DialogHelper.setValue(context, StringDecoder.decode(-18157643595319L), StringDecoder.decode(-18170528497207L));
                }
                // Unlike the optional fields, this one is required. getString throws when it is
                // absent, and then none of the writes below, the broadcast or the change of
                // meaning take place.
                String allowAppsFile = data.getString(StringDecoder.decode(-18183413399095L));
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-18217773137463L), allowAppsFile).apply();
                // This int preference is set back to 0 on every successfully parsed configuration.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(StringDecoder.decode(-18243542941239L), 0).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-18295082548791L), StringDecoder.decode(-18333737254455L)).apply();
                // The whole raw payload text is stored alongside the fields taken from it.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-18350917123639L), result).apply();
                // Integer division gives whole seconds since the epoch, not milliseconds; for
                // example, 1,700,000,000,999 ms becomes 1,700,000,000.
                long timestamp = System.currentTimeMillis() / 1000;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(StringDecoder.decode(-18398161763895L), timestamp).apply();
                // meaning changes here only after every required read and write above has
                // succeeded, so a JSONException anywhere earlier leaves the initial result for
                // Splash.
                meaning = StringDecoder.decode(-17899945557559L);
                Intent configIntent = new Intent(StringDecoder.decode(-17912830459447L));
                // Sent after all the writes. apply updates the in-memory preferences at once, so
                // receivers of this broadcast that read the default preferences see the new
                // values.
                LocalBroadcastManager.getInstance(context).sendBroadcast(configIntent);
            } catch (JSONException e) {
                // The exception is only printed. Control continues to Splash.setMode with meaning
                // still at its initial value.
                e.printStackTrace();
            }
        } else if (message_type.equals(StringDecoder.decode(-17990139870775L))) {
            // This branch does not read the payload. It writes four fixed string preferences and
            // then sets its own result.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-18054564380215L), StringDecoder.decode(-18084629151287L)).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-18097514053175L), StringDecoder.decode(-18136168758839L)).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-17599297846839L), StringDecoder.decode(-17625067650615L)).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(StringDecoder.decode(-17633657585207L), StringDecoder.decode(-17655132421687L)).apply();
            StringDecoder.decode(-17668017323575L);
            meaning = StringDecoder.decode(-17676607258167L);
        } else if (message_type.equals(StringDecoder.decode(-17723851898423L))) {
            // Same shape as the branch above, with its own keys and values. Each local looks up
            // the same default SharedPreferences again before writing.
            SharedPreferences result4 = PreferenceManager.getDefaultSharedPreferences(context);
            result4.edit().putString(StringDecoder.decode(-17788276407863L), StringDecoder.decode(-17818341178935L)).apply();
            SharedPreferences result3 = PreferenceManager.getDefaultSharedPreferences(context);
            result3.edit().putString(StringDecoder.decode(-17831226080823L), StringDecoder.decode(-19519148228151L)).apply();
            SharedPreferences result2 = PreferenceManager.getDefaultSharedPreferences(context);
            result2.edit().putString(StringDecoder.decode(-19532033130039L), StringDecoder.decode(-19557802933815L)).apply();
            SharedPreferences result1 = PreferenceManager.getDefaultSharedPreferences(context);
            result1.edit().putString(StringDecoder.decode(-19566392868407L), StringDecoder.decode(-19587867704887L)).apply();
            StringDecoder.decode(-19600752606775L);
            meaning = StringDecoder.decode(-19609342541367L);
        } else {
            // Any other message type writes nothing and only selects a fallback result.
            meaning = StringDecoder.decode(-19656587181623L);
        }
        // Reached from every branch, including after a caught JSONException. Only a missing
        // message-type extra or an uncaught exception ends the method before this call.
        Splash.setMode(meaning);
    }
}
