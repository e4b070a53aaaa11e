package listeners;

/** Supplies a value on demand. */
public interface Listener {
    Object get();
}
