package maps;

/**
 * Callback fired when the map is clicked at a point.
 */
public interface MapClickListener {
    /**
     * The point is the LatLng the service read from the click.
     */
    void onMapClick(com.google.android.gms.maps.model.LatLng point);
}
