/*
 * Keeps a MapEventListener in a binder stub base built with the IOnInfoWindowClickListener
 * descriptor; the constructor takes that listener directly.
 */
package maps;

public final class InfoWindowClickStub extends m7.OnInfoWindowClickListenerStubBase {
    public final MapEventListener listener;

    public InfoWindowClickStub(MapEventListener mapEventListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
        this.listener = mapEventListener;
    }
}
