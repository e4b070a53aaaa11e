/*
 * Stores one menu item's state in plain fields that its setters write and its getters read. The
 * title, icon and action-view setters that take a resource id resolve it through the owning menu's
 * context. Expanding an action view adds it to the owning menu's toolbar and records the item as
 * that toolbar's expanded item. Collapsing undoes both, and actionViewExpanded keeps either step
 * from running twice.
 */
package menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import menuitem.CompatMenuItem;

import static menu.MenuModel.unsupported;

/**
 * An item of a MenuModel: its ids, titles, icon, states, submenu, show-as-action flags and action
 * view; intents, shortcuts, providers and listeners are not modeled.
 */
public final class MenuEntry implements CompatMenuItem, ExpandableMenuItem {
    /**
     * The owning model; its context resolves resource ids and its toolbar receives an expanded
     * action view.
     */
    public final MenuModel menu;
    /**
     * order decides where MenuModel.add places the item; the title-only add calls give 0 for all
     * three.
     */
    public final int groupId, itemId, order;
    public CharSequence title, titleCondensed;
    public Drawable icon;
    public boolean enabled = true, checkable, checked, visible = true, actionViewExpanded;
    /**
     * A mask of SHOW_AS_ACTION flags; both setters replace it whole rather than adding bits.
     */
    public int showAsAction;
    public View actionView;
    /**
     * The nested model, set by MenuModel.addSubMenu; non-null makes hasSubMenu true.
     */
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
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    /** The title stands in when no condensed title is set. */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    /** Resource 0 clears the icon. */
    @Override public MenuItem setIcon(int iconRes) { return setIcon(iconRes == 0 ? null : menu.context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return icon; }
    /**
     * Intents, shortcuts, listeners and providers throw UnsupportedOperationException from
     * MenuModel.unsupported, so callers must not reach them.
     */
    @Override public MenuItem setIntent(Intent intent) { throw unsupported(); }
    @Override public Intent getIntent() { throw unsupported(); }
    @Override public MenuItem setShortcut(char numeric, char alpha) { throw unsupported(); }
    @Override public MenuItem setNumericShortcut(char numeric) { throw unsupported(); }
    @Override public char getNumericShortcut() { throw unsupported(); }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { throw unsupported(); }
    @Override public char getAlphabeticShortcut() { throw unsupported(); }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return checkable; }
    @Override public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    @Override public boolean isChecked() { return checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public boolean hasSubMenu() { return subMenu != null; }
    @Override public SubMenu getSubMenu() { return subMenu; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { throw unsupported(); }
    /** Only context menus carry menu info. */
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    @Override public void setShowAsAction(int actionEnum) { showAsAction = actionEnum; }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { showAsAction = actionEnum; return this; }
    @Override public MenuItem setActionView(View view) { actionView = view; return this; }
    /**
     * The throwaway LinearLayout only lends its layout params to the inflated root; with
     * attachToRoot false the view is not added to it, so it has no parent and can later go into a
     * toolbar.
     */
    @Override public MenuItem setActionView(int layoutRes) { return setActionView(LayoutInflater.from(menu.context).inflate(layoutRes, new LinearLayout(menu.context), false)); }
    @Override public View getActionView() { return actionView; }
    @Override public MenuItem setActionProvider(ActionProvider provider) { throw unsupported(); }
    @Override public ActionProvider getActionProvider() { throw unsupported(); }

    /**
     * Only an item shown with SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW and holding an action view
     * expands, and only in a menu a Toolbar shows: the view stands in the toolbar, and the
     * toolbar's holder keeps the item for its collapse click.
     */
    @Override
    public boolean expandActionView() {
        Toolbar toolbar = menu.toolbar;
        // For example a mask of SHOW_AS_ACTION_IF_ROOM plus SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW is
        // 1 | 8 = 9, and 9 & 8 = 8 passes; a mask of 1 gives 0 and returns false. The expanded
        // check keeps the same view from being added twice.
        if ((showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0 || actionView == null || toolbar == null || actionViewExpanded) {
            return false;
        }
        toolbar.addView(actionView);
        toolbar.expandedMenuPresenter.expandedItem = this;
        // Set last, once the view is in place; collapseActionView relies on this flag alone to
        // know there is a view to remove.
        actionViewExpanded = true;
        return true;
    }

    @Override
    public boolean collapseActionView() {
        // A never-expanded or already collapsed item returns false without touching the toolbar.
        if (!actionViewExpanded) {
            return false;
        }
        // Reads menu.toolbar again, so it must still be the toolbar the view was added to when
        // expanding.
        menu.toolbar.removeView(actionView);
        menu.toolbar.expandedMenuPresenter.expandedItem = null;
        actionViewExpanded = false;
        return true;
    }

    @Override public boolean isActionViewExpanded() { return actionViewExpanded; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { throw unsupported(); }
}
