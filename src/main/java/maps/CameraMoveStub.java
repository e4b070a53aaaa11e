/*
 * Stores a MapListeners object as a mapcontroller.CameraMoveListener in a binder stub base built
 * with the IOnCameraMoveListener descriptor.
 */
package maps;

public final class CameraMoveStub extends m7.OnCameraMoveListenerStubBase {
    public final mapcontroller.CameraMoveListener listener;

    public CameraMoveStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
        this.listener = mapListeners;
    }
}
