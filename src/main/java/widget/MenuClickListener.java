package widget;

/** An action menu view's item click listener (ActionMenuView.onMenuItemClickListener); it is read by type only. */
public interface MenuClickListener {
}
