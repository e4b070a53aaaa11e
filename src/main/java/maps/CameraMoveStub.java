package maps;

/**
 * Binder stub for camera-move events, forwarding to the given MapListeners.
 */
public final class CameraMoveStub extends m7.s_2 {
    public final mapcontroller.CameraMoveListener listener;

    public CameraMoveStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
        this.listener = mapListeners;
    }
}
