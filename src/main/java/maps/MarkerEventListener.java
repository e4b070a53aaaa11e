package maps;

/**
 * Callback that receives a marker event with an n7.l_2 marker.
 */
public interface MarkerEventListener {
    void onMarkerEvent(n7.l_2 marker);
}
