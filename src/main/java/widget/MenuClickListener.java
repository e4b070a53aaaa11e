package widget;

/** An action menu view's item click listener (ActionMenuView.N); it is read by type only. */
public interface MenuClickListener {
}
