package menu;

import app.util.CompatAdapter;

/**
 * Runs 200 ms after an item is hovered (kind 0): the menus opened after the hovered one close,
 * and the item's submenu opens if it has one and is enabled. The hovered menu itself stays open.
 */
public final class HoverRunnable implements Runnable {
    public final CompatAdapter adapter;
    public final PopupMenuInfo nextInfo;
    public final MenuEntry item;
    public final int kind;

    public HoverRunnable(CompatAdapter adapter, PopupMenuInfo nextInfo, MenuEntry item, MenuModel menu, int kind) {
        this.adapter = adapter;
        this.nextInfo = nextInfo;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The adapter's delegate must be a CascadingPopup, or this cast throws.
        CascadingPopup popup = (CascadingPopup) adapter.delegate;
        // A null nextInfo, or one that is no longer showing, closes nothing.
        if (nextInfo != null) {
            int index = popup.showingMenus.indexOf(nextInfo);
            if (index >= 0) {
                // This drops nextInfo and every menu opened after it, which closes them all at
                // once.
                popup.showingMenus.subList(index, popup.showingMenus.size()).clear();
            }
        }
        // A disabled item, or one without a submenu, only closes the later menus.
        if (item.enabled && item.subMenu != null) {
            popup.showingMenus.add(new PopupMenuInfo(item.subMenu));
        }
    }
}
