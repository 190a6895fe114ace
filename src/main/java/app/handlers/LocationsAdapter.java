/*
 * Expandable-list adapter that shows each entry of items as a group row with no children. A row
 * has a rounded background, the upper-cased name in the accent font and a flag image looked up by
 * resource name. getGroupView builds the flag name from decoded pieces: a fixed name for position
 * 0, and for other positions a prefix plus the item with one piece replaced. The name is resolved
 * with getIdentifier against the activity's package. Both locations and items must be set before
 * the list asks for views.
 */
package app.handlers;

import strings.StringDecoder;
import app.vpn.AppUtils;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtabex.vpndrop.Locations;
import com.ixtabex.vpndrop.R;

import java.util.ArrayList;

public final class LocationsAdapter extends BaseExpandableListAdapter {
    public Locations locations;
    /**
     * Raw list: row text uses toString, but positions above 0 cast the element to String, so a
     * non-String element fails there.
     */
    public ArrayList items;

    @Override
    public final Object getChild(int groupPosition, int childPosititon) {
        items.get(groupPosition);
        throw null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Zero children for every group means the list has no child rows to ask for.
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return items.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPostition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        LayoutInflater l = (LayoutInflater)locations.getSystemService(StringDecoder.decode(-5869742161463L));
        // Inflated with a null parent, so the row root's XML layout params are not resolved
        // against the list.
        convertView = l.inflate(R.layout.flag_item, null);
        TextView textView = convertView.findViewById(R.id.location_name);
        ImageView image = (ImageView) convertView.findViewById(R.id.flag_icon);
        LinearLayout main_bg = (LinearLayout) convertView.findViewById(R.id.main_fl);

        GradientDrawable gd = new GradientDrawable();
        // Eight values are four x/y corner pairs, so every corner is rounded by 25 pixels.
        gd.setCornerRadii(new float[]{25,25,25,25,25,25,25,25});
        gd.setColor(locations.getResources().getColor(R.color.main_bg));
        main_bg.setBackground(gd);
        textView.setText(items.get(groupPostition).toString().toUpperCase());
        Typeface font = AppUtils.loadAccentFont(locations);
        textView.setTypeface(font);
        textView.setTextColor(locations.getResources().getColor(R.color.btn_start));
        // This initial value is overwritten in both branches below.
        String loc = StringDecoder.decode(-5938461638199L);
        if (groupPostition == 0) {
            loc = StringDecoder.decode(-5951346540087L);
        } else {
            loc = StringDecoder.decode(-6037245886007L)+((String) items.get(groupPostition)).replace(StringDecoder.decode(-5526144777783L), StringDecoder.decode(-5534734712375L));
        }
        // With a null type, getIdentifier needs the full package:type/name form in the string and
        // returns 0 when nothing matches; getDrawable(0) then throws Resources.NotFoundException.
        int resID = locations.getResources().getIdentifier(loc.replace(StringDecoder.decode(-5547619614263L), StringDecoder.decode(-5556209548855L)) , null, locations.getPackageName());

        image.setImageDrawable(locations.getResources().getDrawable(resID)     );

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they shift whenever items changes; false tells the list not
        // to rely on them.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
