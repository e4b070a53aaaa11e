package firebaseapp;

import java.util.HashMap;

/** A named app instance; each name has one, made on first use. */
public final class AppInstance {
    private static final HashMap<String, AppInstance> instances = new HashMap<>();
    public final String name;

    private AppInstance(String name) {
        this.name = name;
    }

    public static synchronized AppInstance getInstance(String name) {
        AppInstance app = instances.get(name);
        if (app == null) {
            app = new AppInstance(name);
            instances.put(name, app);
        }
        return app;
    }
}
