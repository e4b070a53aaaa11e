package flowinternal;

import coroutines.Marker;

public final class NullMarker {
    /** What a state cell stores in place of null. */
    public static final Marker NULL = new Marker("NULL");
}
