/*
 * Returns false for every child click, reporting it unhandled so the list view's default handling
 * still applies.
 */
package app.handlers;

import android.view.View;
import android.widget.ExpandableListView;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        return false;
    }
}
