package injection;

/** The engine's process-wide injector. */
public final class Injector {
    private static final Injector instance = new Injector();

    public static Injector instance() {
        return instance;
    }
}
