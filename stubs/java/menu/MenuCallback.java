package menu;

/** Stand-in for AppCompat's menu presenter callback. */
public interface MenuCallback {
    void onCloseMenu(MenuEntry menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuEntry menu);
}
