package datastore;

/** A data store's state; setState lets a higher version replace loaded data. */
public abstract class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
