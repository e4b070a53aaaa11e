package menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;

import menuitem.CompatMenuItem;

/** An item of a MenuModel. */
public final class MenuEntry implements CompatMenuItem, ExpandableMenuItem {
    public final MenuModel menu;
    public final int groupId, itemId, order;
    public CharSequence title, titleCondensed;
    public Drawable icon;
    public Intent intent;
    public char numericShortcut, alphabeticShortcut;
    public boolean checkable, checked, exclusive, visible = true, enabled = true, actionViewExpanded;
    public MenuModel subMenu;
    public OnMenuItemClickListener clickListener;
    public OnActionExpandListener expandListener;
    public int showAsAction;
    public View actionView;
    public ActionProvider actionProvider;

    public MenuEntry(MenuModel menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    /** The click listener, then the menu's callback, may consume the selection. */
    public boolean invoke() {
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        return menu.callback != null && menu.callback.onMenuItemSelected(menu, this);
    }

    @Override public int getItemId() { return itemId; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int titleRes) { return setTitle(menu.context.getString(titleRes)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int iconRes) { return setIcon(menu.context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    @Override public MenuItem setShortcut(char numeric, char alpha) { numericShortcut = numeric; alphabeticShortcut = Character.toLowerCase(alpha); return this; }
    @Override public MenuItem setNumericShortcut(char numeric) { numericShortcut = numeric; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { alphabeticShortcut = Character.toLowerCase(alpha); return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return checkable; }

    /** Checking an exclusive item unchecks the other exclusive items of its group. */
    @Override
    public MenuItem setChecked(boolean checked) {
        if (exclusive && checked) {
            for (MenuEntry other : menu.items) {
                if (other.groupId == groupId && other.exclusive) {
                    other.checked = false;
                }
            }
        }
        this.checked = checked;
        return this;
    }

    @Override public boolean isChecked() { return checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public boolean hasSubMenu() { return subMenu != null; }
    @Override public SubMenu getSubMenu() { return subMenu; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { clickListener = listener; return this; }
    /** Only context menus carry menu info. */
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }

    @Override
    public void setShowAsAction(int actionEnum) {
        showAsAction = actionEnum;
        if (menu.callback != null) {
            menu.callback.onMenuModeChange(menu);
        }
    }

    @Override public MenuItem setShowAsActionFlags(int actionEnum) { setShowAsAction(actionEnum); return this; }
    @Override public MenuItem setActionView(View view) { actionView = view; return this; }
    @Override public MenuItem setActionView(int layoutRes) { return setActionView(LayoutInflater.from(menu.context).inflate(layoutRes, new FrameLayout(menu.context), false)); }
    @Override public View getActionView() { return actionView; }
    @Override public MenuItem setActionProvider(ActionProvider provider) { actionProvider = provider; return this; }
    @Override public ActionProvider getActionProvider() { return actionProvider; }

    /** Expands into the toolbar that shows the menu; the expand listener may refuse. */
    @Override
    public boolean expandActionView() {
        if (actionView == null || actionViewExpanded || menu.expandedItemHolder == null) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionExpand(this)) {
            return false;
        }
        menu.expandedItemHolder.expand(this);
        actionViewExpanded = true;
        return true;
    }

    @Override
    public boolean collapseActionView() {
        if (!actionViewExpanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionCollapse(this)) {
            return false;
        }
        menu.expandedItemHolder.collapse(this);
        actionViewExpanded = false;
        return true;
    }

    @Override public boolean isActionViewExpanded() { return actionViewExpanded; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { expandListener = listener; return this; }
}
