package coroutines;

/** A named sentinel compared by identity. */
public final class Marker {
    /**
     * Only a label. Equality never looks at it.
     */
    public final String name;

    public Marker(String name) {
        this.name = name;
    }
}
