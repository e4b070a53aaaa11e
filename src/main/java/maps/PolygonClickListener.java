package maps;

/**
 * Callback fired when a polygon is clicked.
 */
public interface PolygonClickListener {
    void onPolygonClick(n7.MapShape polygon);
}
