/*
 * Keeps a MarkerDragListener in a binder stub base built with the IOnMarkerDragListener
 * descriptor.
 */
package maps;

public final class MarkerDragStub extends m7.OnMarkerDragListenerStubBase {
    public final MarkerDragListener listener;

    public MarkerDragStub(MarkerDragListener markerDragListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        this.listener = markerDragListener;
    }
}
