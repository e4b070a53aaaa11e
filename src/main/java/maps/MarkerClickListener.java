package maps;

/**
 * Marker click callback; it returns a boolean result for each click.
 */
public interface MarkerClickListener {
    boolean onMarkerClick(n7.l_2 marker);
}
