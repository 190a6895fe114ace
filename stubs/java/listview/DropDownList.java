package listview;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AppCompat's drop-down list view: a ListView. */
public class DropDownList extends ListView {
    public DropDownList(Context context) {
        super(context);
    }
}
