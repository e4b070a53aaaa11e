package viewcompat;

import java.util.concurrent.CopyOnWriteArrayList;

/** A menu host's providers (Toolbar.menuHostHelper); providers may change while it is walked. */
public final class MenuProviderHost {
    /**
     * Copy-on-write: a walk sees a snapshot, so providers added or removed mid-walk neither throw
     * nor count until the next walk.
     */
    public final CopyOnWriteArrayList<MenuItemProvider> providers = new CopyOnWriteArrayList<>();

    /** True when a provider consumes the selected item; the later ones are not asked. */
    public boolean onMenuItemSelected() {
        // Providers are asked in list order, and an empty list answers false.
        for (MenuItemProvider provider : providers) {
            if (provider.onMenuItemSelected()) {
                return true;
            }
        }
        return false;
    }
}
