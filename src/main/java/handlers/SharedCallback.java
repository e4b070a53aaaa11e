package handlers;

import channel.IncomingHandler;
import replies.Reply;

/** R8-merged handler; kind 19 is the accessibility channel's message handler (target: its holder). */
public final class SharedCallback implements IncomingHandler {
    public final Object target;
    public final int kind;

    public SharedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void dispatch(Object message, Reply reply) {
        // Accessibility messages (announce, tap, tooltip ...) carry no answer, and no accessibility
        // bridge is attached to the holder, so each is acknowledged with an empty reply.
        reply.onKeyEventHandled(null);
    }
}
