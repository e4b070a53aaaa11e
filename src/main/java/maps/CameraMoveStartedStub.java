/*
 * Stores a MapListeners object as its CameraMoveStartedListener in a binder stub base built with
 * the IOnCameraMoveStartedListener descriptor.
 */
package maps;

public final class CameraMoveStartedStub extends m7.OnCameraMoveStartedListenerStubBase {
    public final CameraMoveStartedListener listener;

    public CameraMoveStartedStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
        this.listener = mapListeners;
    }
}
