package dialogs;

import android.view.Window;

import menu.MenuEntry;

/** Stand-in for AppCompat's delegate: its window and the menu last handed to show(). */
public class DialogHost {
    public final Window window;
    public MenuEntry menu;

    public DialogHost(Window window) {
        this.window = window;
    }

    public void show(MenuEntry menu) {
        this.menu = menu;
    }
}
