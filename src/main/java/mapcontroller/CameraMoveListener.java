package mapcontroller;

/**
 * Callback fired repeatedly while the camera moves.
 */
public interface CameraMoveListener {
    /**
     * MapListeners reads the camera position on each call and sends it over.
     */
    void onCameraMove();
}
