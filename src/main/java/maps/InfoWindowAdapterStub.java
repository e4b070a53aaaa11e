/*
 * Holds an infowindow.InfoWindowAdapter in a binder stub base built with the IInfoWindowAdapter
 * descriptor; the constructor only stores the adapter.
 */
package maps;

public final class InfoWindowAdapterStub extends m7.InfoWindowAdapterStubBase {
    public final infowindow.InfoWindowAdapter adapter;

    public InfoWindowAdapterStub(infowindow.InfoWindowAdapter infoWindowAdapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
        this.adapter = infoWindowAdapter;
    }
}
