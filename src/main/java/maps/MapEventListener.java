package maps;

/**
 * Callback that receives a map event carrying an n7.Marker object.
 */
public interface MapEventListener {
    void onMapEvent(n7.Marker event);
}
