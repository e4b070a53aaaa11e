/*
 * Stores a MapListeners object as its PolygonClickListener in a binder stub base built with the
 * IOnPolygonClickListener descriptor.
 */
package maps;

public final class PolygonClickStub extends m7.OnPolygonClickListenerStubBase {
    public final PolygonClickListener listener;

    public PolygonClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
        this.listener = mapListeners;
    }
}
