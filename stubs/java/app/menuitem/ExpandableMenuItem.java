package app.menuitem;

/** Stand-in for AppCompat's menu item: whether its action view is expanded. */
public class ExpandableMenuItem {
    public boolean expanded;

    /** Collapses the action view; returns false when it was not expanded. */
    public boolean collapseActionView() {
        // Unlike MenuItemImpl, no collapse listener is asked.
        if (!expanded) {
            return false;
        }
        expanded = false;
        return true;
    }
}
