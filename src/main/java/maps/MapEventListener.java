package maps;

/**
 * Callback that receives a map event carrying an n7.l_2 object.
 */
public interface MapEventListener {
    void onMapEvent(n7.l_2 event);
}
