package menu;

/** One menu showing in a cascading popup. */
public final class PopupMenuInfo {
    public final MenuModel menu;

    /**
     * showingMenus.indexOf matches entries by identity, since equals is not overridden.
     */
    public PopupMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
