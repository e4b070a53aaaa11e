package datastore;

import app.core.MultiStateHolder;

import java.util.concurrent.BlockingQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0: completion of the datastore actor's job (MultiStateHolder kind 4). */
public final class CompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final CompleteCallback onComplete;
    public final MultiStateHolder actor;
    public final UndeliveredHandler onUndelivered;

    public CompletionHandler(CompleteCallback onComplete, MultiStateHolder actor, UndeliveredHandler onUndelivered, int kind) {
        this.kind = kind;
        this.onComplete = onComplete;
        this.actor = actor;
        this.onUndelivered = onUndelivered;
    }

    /** Tells the owner, then hands every message still queued to the undelivered handler. */
    @Override
    public Unit invoke(Throwable cause) {
        onComplete.onComplete(cause);
        BlockingQueue queue = (BlockingQueue) actor.third;
        Object message;
        while ((message = queue.poll()) != null) {
            onUndelivered.onUndelivered(message, cause);
        }
        return Unit.INSTANCE;
    }
}
