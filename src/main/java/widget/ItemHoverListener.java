package widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuModel;

/** Told when the pointer enters or leaves a menu item. */
public interface ItemHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    /**
     * Exit takes a plain MenuItem, not a MenuEntry as enter does.
     */
    void onItemHoverExit(MenuModel menu, MenuItem item);
}
