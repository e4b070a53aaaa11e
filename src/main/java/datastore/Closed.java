package datastore;

/** The store is closed for good; no later state replaces it. */
public final class Closed extends StoreState {
    public final Throwable error;

    public Closed(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
