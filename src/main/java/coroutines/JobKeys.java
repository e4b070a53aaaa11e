package coroutines;

/**
 * KEY is the only instance. As a map key it compares by identity.
 */
public final class JobKeys {
    /** Context key of a scope's JobHandle. */
    public static final JobKeys KEY = new JobKeys();
}
