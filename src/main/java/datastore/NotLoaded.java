package datastore;

/** Nothing read yet. */
public final class NotLoaded extends StoreState {
    public static final NotLoaded INSTANCE = new NotLoaded();

    private NotLoaded() {
        super(-1);
    }
}
