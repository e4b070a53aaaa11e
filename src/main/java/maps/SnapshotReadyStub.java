/*
 * Wraps a SnapshotCallback in a binder stub base built with the ISnapshotReadyCallback descriptor;
 * MapDelegateWrapper.snapshot writes it into its request.
 */
package maps;

public final class SnapshotReadyStub extends m7.SnapshotReadyCallbackStubBase {
    public final snapshot.SnapshotCallback snapshotCallback;

    public SnapshotReadyStub(snapshot.SnapshotCallback callback) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
        this.snapshotCallback = callback;
    }
}
