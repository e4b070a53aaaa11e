// Replaces androidx.appcompat.widget.Toolbar: a toolbar view with the members the menu callbacks
// and the collapse click read, showing a menu whose items' action views expand into it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import menu.MenuModel;
import menu.MenuPresenterCallback;
import viewcompat.MenuProviderHost;
import widget.ExpandedItemHolder;
import widget.ToolbarItemListener;

public class Toolbar extends FrameLayout {
    /** The action items. */
    public final ActionMenuView menuView;
    /** Menu providers, asked before the item listener. */
    public final MenuProviderHost menuHostHelper = new MenuProviderHost();
    public ToolbarItemListener onMenuItemClickListener;
    /** The item whose action view is expanded here; null until a menu is shown. */
    public ExpandedItemHolder expandedMenuPresenter;
    /** The menu callback set by the toolbar's owner. */
    public MenuPresenterCallback menuBuilderCallback;

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
        addView(menuView);
    }

    /** Shows menu: its items' action views expand into this toolbar. */
    public void setMenu(MenuModel menu) {
        if (expandedMenuPresenter == null) {
            expandedMenuPresenter = new ExpandedItemHolder();
        }
        menu.toolbar = this;
    }
}
