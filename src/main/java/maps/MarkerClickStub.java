/*
 * Keeps a MarkerClickListener in a binder stub base built with the IOnMarkerClickListener
 * descriptor.
 */
package maps;

public final class MarkerClickStub extends m7.OnMarkerClickListenerStubBase {
    public final MarkerClickListener listener;

    public MarkerClickStub(MarkerClickListener markerClickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
        this.listener = markerClickListener;
    }
}
