package coroutines;

import java.util.Map;

/**
 * A context without a JobKeys.KEY entry yields null from get.
 */
public interface Scope {
    /** The scope's context: its elements by key, e.g. JobKeys.KEY to the scope's job. */
    Map getContext();
}
