package widget;

import android.view.ViewGroup;

import menu.ExpandableMenuItem;
import menu.MenuEntry;

/** Shows the expanded action view of at most one menu item inside a toolbar. */
public final class ExpandedItemHolder {
    public final ViewGroup toolbar;
    public ExpandableMenuItem expandedItem;

    public ExpandedItemHolder(ViewGroup toolbar) {
        this.toolbar = toolbar;
    }

    public void expand(MenuEntry item) {
        toolbar.addView(item.actionView);
        expandedItem = item;
    }

    public void collapse(MenuEntry item) {
        toolbar.removeView(item.actionView);
        expandedItem = null;
    }
}
