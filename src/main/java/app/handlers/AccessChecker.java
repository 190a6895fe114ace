/*
 * Decides whether a stored country code appears in a stored list of codes, both read as JSON text
 * from the default shared preferences. isRegionListed parses the first value as a JSON object and
 * lower-cases one of its string fields. It then scans the second value, a JSON array, for an exact
 * match.
 */
package app.handlers;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public abstract class AccessChecker {
    public static final int defaultCode = 0;

    static {
        new JSONObject();
    }

    /**
     * Returns TRUE on the first exact match. Returns FALSE when either stored string equals the
     * decoded value it is compared with, or when no entry matches. Malformed JSON in either
     * preference is rethrown as RuntimeException rather than treated as no match.
     */
    public static Boolean isRegionListed(Activity activity) {
        String blockStrategyJson = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringDecoder.decode(-12428157222455L), StringDecoder.decode(-12483991797303L));

        if (!blockStrategyJson.equals(StringDecoder.decode(-12496876699191L))) {
            try {
                JSONObject jsonObject = new JSONObject(blockStrategyJson);
                String countryCode = jsonObject.getString(StringDecoder.decode(-12492581731895L)).toLowerCase();
                String listJson = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringDecoder.decode(-43240252603959L), StringDecoder.decode(-43308972080695L));

                if (!listJson.equals(StringDecoder.decode(-43304677113399L))) {
                    try {
                        JSONArray jsonArray = new JSONArray(listJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only the object field is lower-cased, so an array entry with
                            // upper-case letters never matches.
                            if (jsonArray.getString(i).equals(countryCode)) {
                                return Boolean.TRUE;
                            }
                        }
                    } catch (JSONException exception) {
                        throw new RuntimeException(exception);
                    }
                }
            } catch (JSONException exception) {
                throw new RuntimeException(exception);
            }
        }

        return Boolean.FALSE;
    }
}
