package pluginsupport;

import java.util.HashMap;

/** The plug-ins registered with the engine, by channel name. */
public final class PluginRegistry {
    /**
     * HashMap is not synchronized, so concurrent access needs outside locking.
     */
    public static final HashMap plugins = new HashMap();
}
