package maps;

/**
 * Binder stub for map long clicks, forwarding to the given MapListeners.
 */
public final class MapLongClickStub extends m7.OnMapLongClickListenerStubBase {
    public final MapLongClickListener listener;

    public MapLongClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
        this.listener = mapListeners;
    }
}
