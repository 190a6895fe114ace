/*
 * Two preference and string helpers. One builds a string by concatenating entries of a decoded
 * lookup table, chosen by numeric indexes packed into a token. The other stores a JSON array's
 * elements in the default shared preferences as a single string under a caller-given key.
 */
package app.vpn;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import static strings.StringDecoder.decode;

public abstract class ListPrefs {

    public static final int BASE_INDEX;

    static {
        // The static block sets the constant to 0 and also runs a decode call whose result is
        // discarded.
        BASE_INDEX = 0;
        decode(-100444922019383L);
    }

    // The last four characters of the token are the separator; every segment is an index into the table.
    public static String resolveIndexed(String token) {
        // The table has 73 entries, so valid indexes run from 0 to 72. It is rebuilt on every
        // call.
        String[] keywords = {
                decode(-99276690914871L), decode(-99285280849463L), decode(-99293870784055L), decode(-99302460718647L),
                decode(-99323935555127L), decode(-99332525489719L), decode(-99341115424311L), decode(-99349705358903L),
                decode(-99358295293495L), decode(-99366885228087L), decode(-99375475162679L), decode(-99384065097271L),
                decode(-99392655031863L), decode(-99401244966455L), decode(-99409834901047L), decode(-99414129868343L),
                decode(-99435604704823L), decode(-99444194639415L), decode(-99452784574007L), decode(-99461374508599L),
                decode(-99478554377783L), decode(-99482849345079L), decode(-99491439279671L), decode(-99500029214263L),
                decode(-98958863334967L), decode(-98967453269559L), decode(-98988928106039L), decode(-98993223073335L),
                decode(-99014697909815L), decode(-99023287844407L), decode(-99031877778999L), decode(-99049057648183L),
                decode(-99057647582775L), decode(-99066237517367L), decode(-99074827451959L), decode(-99083417386551L),
                decode(-99092007321143L), decode(-99096302288439L), decode(-99117777124919L), decode(-99126367059511L),
                decode(-99134956994103L), decode(-99143546928695L), decode(-99152136863287L), decode(-99160726797879L),
                decode(-99169316732471L), decode(-99177906667063L), decode(-99186496601655L), decode(-99195086536247L),
                decode(-99203676470839L), decode(-99212266405431L), decode(-99220856340023L), decode(-99229446274615L),
                decode(-100887303650871L), decode(-100895893585463L), decode(-100904483520055L), decode(-100913073454647L),
                decode(-100921663389239L), decode(-100930253323831L), decode(-100938843258423L), decode(-100943138225719L),
                decode(-100960318094903L), decode(-100968908029495L), decode(-100990382865975L), decode(-100994677833271L),
                decode(-101003267767863L), decode(-101024742604343L), decode(-101041922473527L), decode(-101046217440823L),
                decode(-101054807375415L), decode(-101063397310007L), decode(-101084872146487L), decode(-101093462081079L),
                decode(-101102052015671L)
        };
        // The separator is passed to split as a regular expression, so metacharacters in it change
        // how the token splits. For example, "5;;;;12;;;;" uses ";;;;" as its separator and yields
        // ["5", "12"], because split drops the trailing empty segment. A token shorter than four
        // characters throws StringIndexOutOfBoundsException.
        List<String> segments = Arrays.asList(token.split(token.substring(token.length() - 4)));
        // The output starts with a decoded prefix, and the looked-up entries are appended after
        // it.
        StringBuilder builder = new StringBuilder(decode(-101110641950263L));
        for (int i = 0; i < segments.size(); i++) {
            // A segment that is not a decimal integer throws NumberFormatException. One outside 0
            // to 72 throws ArrayIndexOutOfBoundsException.
            builder.append(keywords[Integer.valueOf(segments.get(i))]);
        }
        return builder.toString();
    }

    public static void saveStringList(Context context, JSONArray jsonArray, String prefKey) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                items.add(jsonArray.getString(i));
            } catch (JSONException e) {
                // A JSON read failure stops the method before anything is saved.
                throw new RuntimeException(e);
            }
        }
        // The value saved is the list's toString form: elements "a" and "b" are stored as "[a,
        // b]", with no escaping of commas inside elements.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(prefKey, items.toString())
                .apply();
    }

}
