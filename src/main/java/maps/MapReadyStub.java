package maps;

/**
 * Binder stub fired when the map is ready, calling back into MapListeners.
 */
public final class MapReadyStub extends m7.OnMapReadyCallbackStubBase {
    public final mapcontroller.MapListeners callback;

    public MapReadyStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        this.callback = mapListeners;
    }
}
