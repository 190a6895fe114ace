package app.menu;

import app.menuitem.ExpandableMenuItem;

/** Stand-in for AppCompat's Toolbar presenter: the item whose action view is expanded, if any. */
public class ExpandedMenuPresenter {
    public ExpandableMenuItem expandedItem;
}
