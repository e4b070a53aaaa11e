package maps;

public final class CircleClickStub extends m7.u_2 {
    public final CircleClickListener listener;

    public CircleClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
        this.listener = mapListeners;
    }
}
