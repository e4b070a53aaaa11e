package app.util;

/** The pending answer to one key event sent to the framework. */
public final class KeyEventResponse {
    /** Null until complete is called. */
    public Boolean handled;

    /**
     * Autoboxed, so handled is non-null after the first call; later calls overwrite it.
     */
    public void complete(boolean handled) {
        this.handled = handled;
    }
}
