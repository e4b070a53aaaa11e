package widget;

import menu.ExpandableMenuItem;

/** The menu item whose action view stands expanded inside a toolbar, if any. */
public final class ExpandedItemHolder {
    /**
     * Null when no item's action view is expanded.
     */
    public ExpandableMenuItem expandedItem;
}
