package widget;

/** A toolbar's item click listener (Toolbar.onMenuItemClickListener); it is read by type only. */
public interface ToolbarItemListener {
}
