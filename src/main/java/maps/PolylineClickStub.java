/*
 * Stores a MapListeners object as its PolylineClickListener in a binder stub base built with the
 * IOnPolylineClickListener descriptor.
 */
package maps;

public final class PolylineClickStub extends m7.OnPolylineClickListenerStubBase {
    public final PolylineClickListener listener;

    public PolylineClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
        this.listener = mapListeners;
    }
}
