/*
 * Stores a MapListeners object as its CameraIdleListener in a binder stub base built with the
 * IOnCameraIdleListener descriptor.
 */
package maps;

public final class CameraIdleStub extends m7.OnCameraIdleListenerStubBase {
    public final CameraIdleListener listener;

    public CameraIdleStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        this.listener = mapListeners;
    }
}
