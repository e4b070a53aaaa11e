/*
 * Callback taking an n7.Marker in onMarkerClick and returning a boolean.
 */
package maps;

public interface MarkerClickListener {
    boolean onMarkerClick(n7.Marker marker);
}
