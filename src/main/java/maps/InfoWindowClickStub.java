package maps;

public final class InfoWindowClickStub extends m7.a_2 {
    public final MapEventListener listener;

    public InfoWindowClickStub(MapEventListener mapEventListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
        this.listener = mapEventListener;
    }
}
