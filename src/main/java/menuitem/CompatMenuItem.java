package menuitem;

import android.view.MenuItem;

/** The support library's menu item; MenuItemWrapper shows one to platform callbacks. */
public interface CompatMenuItem extends MenuItem {
}
