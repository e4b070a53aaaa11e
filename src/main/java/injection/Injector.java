package injection;

/** The engine's process-wide injector, created on first use. */
public final class Injector {
    private static Injector instance;

    public static synchronized Injector instance() {
        if (instance == null) {
            instance = new Injector();
        }
        return instance;
    }
}
