package viewcompat;

/** Contributes to a host's options menu; asked in turn whether it consumes a selected item. */
public interface MenuItemProvider {
    /**
     * Return true only when this provider handled the item; that stops the walk.
     */
    boolean onMenuItemSelected();
}
