package menu;

/** An item whose action view can stand expanded in a toolbar. */
public interface ExpandableMenuItem {
    /**
     * Returns true only when this call collapsed an action view that was expanded.
     */
    boolean collapseActionView();
}
