/*
 * Three-method callback interface; each method receives the n7.Marker concerned.
 */
package maps;

public interface MarkerDragListener {
    void onMarkerDragStart(n7.Marker marker);
    void onMarkerDrag(n7.Marker marker);
    void onMarkerDragEnd(n7.Marker marker);
}
