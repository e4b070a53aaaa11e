package datastore;

public final class ReadFailed extends StoreState {
    public final Throwable error;

    public ReadFailed(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
