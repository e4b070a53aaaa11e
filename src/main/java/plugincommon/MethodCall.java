package plugincommon;

import java.util.Map;

/** A decoded method call: the method name and its arguments (a map for named arguments). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when it is missing or the arguments are not a map. */
    public Object argument(String key) {
        // A key mapped to null also returns null, so a missing key and a null value look the same.
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
