package datastore;

public final class LoadedData extends StoreState {
    public final Object value;

    public LoadedData(Object value, int version) {
        super(version);
        this.value = value;
    }
}
