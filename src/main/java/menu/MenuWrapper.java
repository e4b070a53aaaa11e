/*
 * Presents a support menu builder as a platform Menu by forwarding each call unchanged and
 * returning its result as is. Items and submenus come back unwrapped, so callers receive the
 * builder's own objects. Any exception the builder throws, such as MenuModel's for unmodeled
 * calls, passes straight through.
 */
package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/** A support menu shown to platform callbacks as a Menu; every call goes to the support menu. */
public final class MenuWrapper implements Menu {
    /**
     * The menu every call lands on; the wrapper holds no state of its own.
     */
    public final SupportMenuBuilder supportMenu;

    public MenuWrapper(Context context, SupportMenuBuilder supportMenu) {
        this.supportMenu = supportMenu;
    }

    /**
     * Returns the builder's item itself, not a MenuItemWrapper around it.
     */
    @Override public MenuItem add(CharSequence title) { return supportMenu.add(title); }
    @Override public MenuItem add(int titleRes) { return supportMenu.add(titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return supportMenu.add(groupId, itemId, order, title); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return supportMenu.add(groupId, itemId, order, titleRes); }
    @Override public SubMenu addSubMenu(CharSequence title) { return supportMenu.addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return supportMenu.addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return supportMenu.addSubMenu(groupId, itemId, order, title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return supportMenu.addSubMenu(groupId, itemId, order, titleRes); }

    /**
     * MenuModel throws here, so this call fails when wrapping one.
     */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return supportMenu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems);
    }

    @Override public void removeItem(int id) { supportMenu.removeItem(id); }
    /**
     * Group removal follows the builder's rule; MenuModel removes matches from its top level only.
     */
    @Override public void removeGroup(int groupId) { supportMenu.removeGroup(groupId); }
    @Override public void clear() { supportMenu.clear(); }
    @Override public void setGroupCheckable(int groupId, boolean checkable, boolean exclusive) { supportMenu.setGroupCheckable(groupId, checkable, exclusive); }
    @Override public void setGroupVisible(int groupId, boolean visible) { supportMenu.setGroupVisible(groupId, visible); }
    @Override public void setGroupEnabled(int groupId, boolean enabled) { supportMenu.setGroupEnabled(groupId, enabled); }
    @Override public boolean hasVisibleItems() { return supportMenu.hasVisibleItems(); }
    /**
     * Found items come back as the builder returns them; for MenuModel that includes items in
     * submenus.
     */
    @Override public MenuItem findItem(int id) { return supportMenu.findItem(id); }
    @Override public int size() { return supportMenu.size(); }
    @Override public MenuItem getItem(int index) { return supportMenu.getItem(index); }
    @Override public void close() { supportMenu.close(); }
    /**
     * MenuModel throws for shortcut keys and qwerty mode, so these three calls fail when it is
     * wrapped.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return supportMenu.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return supportMenu.isShortcutKey(keyCode, event); }
    /**
     * Goes to the builder's own lookup; MenuModel then hands the item to its menu's callback.
     */
    @Override public boolean performIdentifierAction(int id, int flags) { return supportMenu.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { supportMenu.setQwertyMode(isQwerty); }
}
