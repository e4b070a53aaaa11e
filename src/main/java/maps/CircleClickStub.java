/*
 * Stores a MapListeners object as its CircleClickListener in a binder stub base built with the
 * IOnCircleClickListener descriptor.
 */
package maps;

public final class CircleClickStub extends m7.OnCircleClickListenerStubBase {
    public final CircleClickListener listener;

    public CircleClickStub(mapcontroller.MapListeners mapListeners) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
        this.listener = mapListeners;
    }
}
