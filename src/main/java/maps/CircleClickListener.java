package maps;

/**
 * Callback fired when a circle is clicked.
 */
public interface CircleClickListener {
    /**
     * The circle arrives wrapped with the ICircleDelegate descriptor.
     */
    void onCircleClick(n7.MapShape circle);
}
