package maps;

/**
 * Callback fired when a polyline is clicked.
 */
public interface PolylineClickListener {
    void onPolylineClick(n7.MapShape polyline);
}
