/*
 * Stores a MapListeners object as its MapClickListener in a binder stub base built with the
 * IOnMapClickListener descriptor.
 */
package maps;

public final class MapClickStub extends m7.OnMapClickListenerStubBase {
    public final MapClickListener listener;

    public MapClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = mapListeners;
    }
}
