package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import widget.ExpandedItemHolder;

/**
 * A menu's items, kept sorted by order (equal orders in insertion order). A submenu is a MenuModel
 * too, with parentItem set.
 */
public final class MenuModel implements SupportMenuBuilder, SubMenu {
    public final Context context;
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    public MenuPresenterCallback callback;
    /** The toolbar presenter that shows expanded action views, if any. */
    public ExpandedItemHolder expandedItemHolder;
    public MenuEntry parentItem;
    public CharSequence headerTitle;
    public Drawable headerIcon;
    public View headerView;
    public boolean qwertyMode;

    public MenuModel(Context context) {
        this.context = context;
    }

    @Override public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return add(0, 0, 0, titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return add(groupId, itemId, order, context.getString(titleRes)); }

    @Override
    public MenuEntry add(int groupId, int itemId, int order, CharSequence title) {
        MenuEntry item = new MenuEntry(this, groupId, itemId, order, title);
        int index = items.size();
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
        subMenu.expandedItemHolder = expandedItemHolder;
        item.subMenu = subMenu;
        return subMenu;
    }

    /** One item per activity that can handle intent, as Menu.addIntentOptions describes. */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivityOptions(caller, specifics, intent, 0);
        if ((flags & FLAG_APPEND_TO_GROUP) == 0) {
            removeGroup(groupId);
        }
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            Intent itemIntent = new Intent(info.specificIndex < 0 ? intent : specifics[info.specificIndex]);
            itemIntent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
            MenuItem item = add(groupId, itemId, order, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager)).setIntent(itemIntent);
            if (outSpecificItems != null && info.specificIndex >= 0) {
                outSpecificItems[info.specificIndex] = item;
            }
        }
        return infos.size();
    }

    @Override
    public void removeItem(int id) {
        items.remove(findItem(id));
    }

    @Override
    public void removeGroup(int groupId) {
        items.removeIf(item -> item.groupId == groupId);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void setGroupCheckable(int groupId, boolean checkable, boolean exclusive) {
        for (MenuEntry item : items) {
            if (item.groupId == groupId) {
                item.exclusive = exclusive;
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int groupId, boolean visible) {
        for (MenuEntry item : items) {
            if (item.groupId == groupId) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int groupId, boolean enabled) {
        for (MenuEntry item : items) {
            if (item.groupId == groupId) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (MenuEntry item : items) {
            if (item.visible) {
                return true;
            }
        }
        return false;
    }

    /** Searches the submenus too. */
    @Override
    public MenuEntry findItem(int id) {
        for (MenuEntry item : items) {
            if (item.itemId == id) {
                return item;
            }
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
    @Override
    public void close() {
    }

    /** The enabled item whose shortcut (letter in qwerty mode, digit otherwise) the key types. */
    public MenuEntry findShortcut(KeyEvent event) {
        char typed = Character.toLowerCase((char) event.getUnicodeChar());
        for (MenuEntry item : items) {
            char shortcut = qwertyMode ? item.alphabeticShortcut : item.numericShortcut;
            if (shortcut != 0 && shortcut == typed && item.enabled) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        MenuEntry item = findShortcut(event);
        return item != null && performIdentifierAction(item.itemId, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findShortcut(event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuEntry item = findItem(id);
        return item != null && item.enabled && item.invoke();
    }

    @Override public void setQwertyMode(boolean isQwerty) { qwertyMode = isQwerty; }
    @Override public SubMenu setHeaderTitle(int titleRes) { return setHeaderTitle(context.getString(titleRes)); }
    @Override public SubMenu setHeaderTitle(CharSequence title) { headerTitle = title; return this; }
    @Override public SubMenu setHeaderIcon(int iconRes) { return setHeaderIcon(context.getDrawable(iconRes)); }
    @Override public SubMenu setHeaderIcon(Drawable icon) { headerIcon = icon; return this; }
    @Override public SubMenu setHeaderView(View view) { headerView = view; return this; }

    @Override
    public void clearHeader() {
        headerTitle = null;
        headerIcon = null;
        headerView = null;
    }

    @Override public SubMenu setIcon(int iconRes) { parentItem.setIcon(iconRes); return this; }
    @Override public SubMenu setIcon(Drawable icon) { parentItem.setIcon(icon); return this; }
    @Override public MenuItem getItem() { return parentItem; }
}
