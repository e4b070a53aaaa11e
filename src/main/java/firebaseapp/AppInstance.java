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
        return instances.computeIfAbsent(name, AppInstance::new);
    }
}
