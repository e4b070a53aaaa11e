package maps;

/**
 * Callback fired when the map is long-clicked at a point.
 */
public interface MapLongClickListener {
    /**
     * The point is the LatLng the service read from the long click.
     */
    void onMapLongClick(com.google.android.gms.maps.model.LatLng point);
}
