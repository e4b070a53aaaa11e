package maps;

/**
 * Marker drag callbacks that are called at the start, during and at the end.
 */
public interface MarkerDragListener {
    void onMarkerDragStart(n7.l_2 marker);
    void onMarkerDrag(n7.l_2 marker);
    void onMarkerDragEnd(n7.l_2 marker);
}
