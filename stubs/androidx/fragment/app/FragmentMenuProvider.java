// Replaces androidx.fragment.app's menu provider of a fragment manager: a host's menu calls go
// to the fragment manager's menu dispatch, a.
package androidx.fragment.app;

import viewcompat.MenuItemProvider;

public final class FragmentMenuProvider implements MenuItemProvider {
    public final FragmentMenus a;

    public FragmentMenuProvider(FragmentMenus a) {
        this.a = a;
    }

    @Override
    public boolean onMenuItemSelected() {
        return a.onOptionsItemSelected();
    }

    /** The fragments' options menus: t() lets them prepare it, the other offers them a selection. */
    public interface FragmentMenus {
        void t();

        boolean onOptionsItemSelected();
    }
}
