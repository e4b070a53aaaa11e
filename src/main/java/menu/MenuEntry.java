package menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import menuitem.CompatMenuItem;

import static menu.MenuModel.unsupported;

/** An item of a MenuModel: its ids, title, enabled state and submenu; the rest is not modeled. */
public final class MenuEntry implements CompatMenuItem {
    public final MenuModel menu;
    public final int groupId, itemId, order;
    public CharSequence title;
    public boolean enabled = true;
    public MenuModel subMenu;

    public MenuEntry(MenuModel menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    @Override public int getItemId() { return itemId; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int titleRes) { return setTitle(menu.context.getString(titleRes)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { throw unsupported(); }
    @Override public CharSequence getTitleCondensed() { throw unsupported(); }
    @Override public MenuItem setIcon(Drawable icon) { throw unsupported(); }
    @Override public MenuItem setIcon(int iconRes) { throw unsupported(); }
    @Override public Drawable getIcon() { throw unsupported(); }
    @Override public MenuItem setIntent(Intent intent) { throw unsupported(); }
    @Override public Intent getIntent() { throw unsupported(); }
    @Override public MenuItem setShortcut(char numeric, char alpha) { throw unsupported(); }
    @Override public MenuItem setNumericShortcut(char numeric) { throw unsupported(); }
    @Override public char getNumericShortcut() { throw unsupported(); }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { throw unsupported(); }
    @Override public char getAlphabeticShortcut() { throw unsupported(); }
    @Override public MenuItem setCheckable(boolean checkable) { throw unsupported(); }
    @Override public boolean isCheckable() { throw unsupported(); }
    @Override public MenuItem setChecked(boolean checked) { throw unsupported(); }
    @Override public boolean isChecked() { throw unsupported(); }
    @Override public MenuItem setVisible(boolean visible) { throw unsupported(); }
    @Override public boolean isVisible() { throw unsupported(); }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public boolean hasSubMenu() { return subMenu != null; }
    @Override public SubMenu getSubMenu() { return subMenu; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { throw unsupported(); }
    /** Only context menus carry menu info. */
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    @Override public void setShowAsAction(int actionEnum) { throw unsupported(); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { throw unsupported(); }
    @Override public MenuItem setActionView(View view) { throw unsupported(); }
    @Override public MenuItem setActionView(int layoutRes) { throw unsupported(); }
    @Override public View getActionView() { throw unsupported(); }
    @Override public MenuItem setActionProvider(ActionProvider provider) { throw unsupported(); }
    @Override public ActionProvider getActionProvider() { throw unsupported(); }
    @Override public boolean expandActionView() { throw unsupported(); }
    @Override public boolean collapseActionView() { throw unsupported(); }
    @Override public boolean isActionViewExpanded() { throw unsupported(); }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { throw unsupported(); }
}
