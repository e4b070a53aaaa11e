package widget;

/** A toolbar's item click listener (Toolbar.V); it is read by type only. */
public interface ToolbarItemListener {
}
