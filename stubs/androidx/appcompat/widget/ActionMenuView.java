// Replaces androidx.appcompat.widget.ActionMenuView: the row of a toolbar's action items, with the
// members the menu callbacks read.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menu.MenuPresenterCallback;
import widget.MenuClickListener;
import widget.OverflowPresenter;

public class ActionMenuView extends LinearLayout {
    /** Shows the items that do not fit. */
    public OverflowPresenter presenter;
    /** The menu callback set by the view's owner. */
    public MenuPresenterCallback menuBuilderCallback;
    public MenuClickListener onMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
