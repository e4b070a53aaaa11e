// Replaces androidx.fragment.app's menu provider of a fragment manager: a host's menu calls go
// to the fragment manager's menu dispatch, menus.
package androidx.fragment.app;

import viewcompat.MenuItemProvider;

public final class FragmentMenuProvider implements MenuItemProvider {
    public final FragmentMenus menus;

    public FragmentMenuProvider(FragmentMenus menus) {
        this.menus = menus;
    }

    @Override
    public boolean onMenuItemSelected() {
        return menus.onOptionsItemSelected();
    }

    /** The fragments' options menus: prepareOptionsMenu() lets them prepare it, the other offers them a selection. */
    public interface FragmentMenus {
        void prepareOptionsMenu();

        boolean onOptionsItemSelected();
    }
}
