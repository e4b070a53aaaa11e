package flow;

import coroutines.Marker;

public final class FlowConstants {
    /** Stands for "no value yet". */
    public static final Marker NONE = new Marker("NONE");
}
