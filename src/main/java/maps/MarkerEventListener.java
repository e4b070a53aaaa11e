package maps;

/**
 * Callback that receives a marker event with an n7.Marker marker.
 */
public interface MarkerEventListener {
    void onMarkerEvent(n7.Marker marker);
}
