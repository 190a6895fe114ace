package menu;

import android.view.Menu;

/** Stand-in for AppCompat's menu builder: a Menu. */
public interface MenuEntry extends Menu {
}
