package viewcompat;

import java.util.concurrent.CopyOnWriteArrayList;

/** A menu host's providers (Toolbar.T); b may change while it is walked. */
public final class MenuProviderHost {
    public final CopyOnWriteArrayList<MenuItemProvider> b = new CopyOnWriteArrayList<>();

    /** True when a provider consumes the selected item; the later ones are not asked. */
    public boolean a() {
        for (MenuItemProvider provider : b) {
            if (provider.onMenuItemSelected()) {
                return true;
            }
        }
        return false;
    }
}
