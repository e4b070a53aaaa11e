package datastore;

public interface CompleteCallback {
    /** The actor's scope has ended; cause is null on normal completion. */
    void onComplete(Throwable cause);
}
