/*
 * Keeps a menu's entries in one list ordered by insertion sort on order, with submenus as child
 * models linked both ways through parentItem and MenuEntry.subMenu. Lookups and identifier actions
 * walk the tree depth first, while size, getItem, removal and clear act on this level only.
 * Selection goes to the callback of the menu that directly holds the item, which each submenu
 * copies from its parent when created.
 */
package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * A menu's items, kept sorted by order (equal orders in insertion order). A submenu is a MenuModel
 * too, with parentItem set. Only the calls the app's menu code makes are modeled; the rest throw.
 */
public final class MenuModel implements SupportMenuBuilder, SubMenu {
    public final Context context;
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    /**
     * Copied into each submenu at creation, so setting it later on the parent leaves existing
     * submenus with the old value.
     */
    public MenuPresenterCallback callback;
    /**
     * The entry opening this model as a submenu; null for a root menu, which getItem() then
     * returns.
     */
    public MenuEntry parentItem;
    /** The toolbar showing this menu, where an item's action view expands; null when none does. */
    public Toolbar toolbar;

    public MenuModel(Context context) {
        this.context = context;
    }

    /**
     * Returns rather than throws so callers can write throw unsupported() in methods that must
     * return a value.
     */
    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("not modeled");
    }

    /**
     * Title-only adds use group, id and order 0, so such items sort among other order-0 items.
     */
    @Override public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return add(0, 0, 0, titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return add(groupId, itemId, order, context.getString(titleRes)); }

    @Override
    public MenuEntry add(int groupId, int itemId, int order, CharSequence title) {
        MenuEntry item = new MenuEntry(this, groupId, itemId, order, title);
        int index = items.size();
        // Walks back past entries with a larger order, so equal orders keep insertion order. With
        // orders 0, 2, 2, 5 a new order-2 entry starts at index 4, steps past the 5 to index 3,
        // stops at the 2, and lands between the last 2 and the 5.
        while (index > 0 && items.get(index - 1).order > order) {
            index--;
        }
        items.add(index, item);
        return item;
    }

    @Override public SubMenu addSubMenu(CharSequence title) { return addSubMenu(0, 0, 0, title); }
    @Override public SubMenu addSubMenu(int titleRes) { return addSubMenu(0, 0, 0, titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return addSubMenu(groupId, itemId, order, context.getString(titleRes)); }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuEntry item = add(groupId, itemId, order, title);
        MenuModel subMenu = new MenuModel(context);
        subMenu.parentItem = item;
        subMenu.callback = callback;
        item.subMenu = subMenu;
        return subMenu;
    }

    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) { throw unsupported(); }
    /**
     * findItem also searches submenus, but removal only touches this list, so a nested id or an
     * unknown one leaves it unchanged.
     */
    @Override public void removeItem(int id) { items.remove(findItem(id)); }
    @Override public void removeGroup(int groupId) { items.removeIf(item -> item.groupId == groupId); }
    @Override public void clear() { items.clear(); }
    @Override public void setGroupCheckable(int groupId, boolean checkable, boolean exclusive) { throw unsupported(); }
    @Override public void setGroupVisible(int groupId, boolean visible) { throw unsupported(); }
    @Override public void setGroupEnabled(int groupId, boolean enabled) { throw unsupported(); }
    @Override public boolean hasVisibleItems() { throw unsupported(); }

    /** Searches the submenus too. */
    @Override
    public MenuEntry findItem(int id) {
        for (MenuEntry item : items) {
            if (item.itemId == id) {
                return item;
            }
            // Each entry is checked before its own submenu, so with duplicate ids the first match
            // in that depth-first order wins.
            MenuEntry found = item.subMenu == null ? null : item.subMenu.findItem(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.get(index); }
    /** A model has no window; the popup or toolbar showing it closes that. */
    @Override public void close() { }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { throw unsupported(); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { throw unsupported(); }

    /** The item's menu callback may consume the selection of an enabled item. */
    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuEntry item = findItem(id);
        // Checks run in order and stop at the first failure, so an unknown id, a disabled item or
        // a missing callback gives false without a call; a nested item uses its own menu's
        // callback.
        return item != null && item.enabled && item.menu.callback != null && item.menu.callback.onMenuItemSelected(item.menu, item);
    }

    @Override public void setQwertyMode(boolean isQwerty) { throw unsupported(); }
    @Override public SubMenu setHeaderTitle(int titleRes) { throw unsupported(); }
    @Override public SubMenu setHeaderTitle(CharSequence title) { throw unsupported(); }
    @Override public SubMenu setHeaderIcon(int iconRes) { throw unsupported(); }
    @Override public SubMenu setHeaderIcon(Drawable icon) { throw unsupported(); }
    @Override public SubMenu setHeaderView(View view) { throw unsupported(); }
    @Override public void clearHeader() { throw unsupported(); }
    @Override public SubMenu setIcon(int iconRes) { throw unsupported(); }
    @Override public SubMenu setIcon(Drawable icon) { throw unsupported(); }
    @Override public MenuItem getItem() { return parentItem; }
}
