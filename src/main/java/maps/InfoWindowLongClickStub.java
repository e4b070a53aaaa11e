/*
 * Keeps a MarkerEventListener in a binder stub base built with the IOnInfoWindowLongClickListener
 * descriptor; the constructor takes that listener directly.
 */
package maps;

public final class InfoWindowLongClickStub extends m7.OnInfoWindowLongClickListenerStubBase {
    public final MarkerEventListener listener;

    public InfoWindowLongClickStub(MarkerEventListener markerEventListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
        this.listener = markerEventListener;
    }
}
