package widget;

/** Shows an action menu view's overflow items in a popup. */
public interface OverflowPresenter {
    /**
     * True only while the overflow popup is showing.
     */
    boolean isOverflowMenuShowing();
}
