package menu;

import android.view.MenuItem;

/** A menu model's owner: told of item selections and of changes to how the menu is shown. */
public interface MenuPresenterCallback {
    /**
     * Returns true when the selection was consumed; performIdentifierAction passes the result on.
     */
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
