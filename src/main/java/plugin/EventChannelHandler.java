package plugin;

import channel.ResultCallback;

/** An event channel's stream handler: resultCallback is the listener's sink, null with none. */
public final class EventChannelHandler {
    /**
     * Starts null, so a sink exists only after one is assigned.
     */
    public ResultCallback resultCallback;
}
