package app.events;

/**
 * Settings for reading stored events back in batches.
 */
public final class EventConfig {
    // Most events one batch load returns, over all priorities together.
    public final int loadLimit;

    public EventConfig(int loadLimit) {
        this.loadLimit = loadLimit;
    }
}
