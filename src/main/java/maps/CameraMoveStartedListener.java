package maps;

/**
 * Callback fired when the camera starts moving; reason comes from the service.
 */
public interface CameraMoveStartedListener {
    /**
     * The reason int arrives from the service and is forwarded unchanged.
     */
    void onCameraMoveStarted(int reason);
}
