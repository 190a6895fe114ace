/*
 * The empty body means collapsing a group does nothing beyond the list view's own behavior.
 */
package app.handlers;

import android.widget.ExpandableListView;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    @Override
    public final void onGroupCollapse(int groupPosition) {}
}
