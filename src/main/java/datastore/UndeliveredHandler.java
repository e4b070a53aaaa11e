package datastore;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/** Fails a message left in the actor's queue when its scope ends, so its sender stops waiting. */
public final class UndeliveredHandler {
    public static final UndeliveredHandler INSTANCE = new UndeliveredHandler();

    /** message is the sender's acknowledgement; cause is null when the scope ended normally. */
    public void onUndelivered(Object message, Throwable cause) {
        Exception failure = cause instanceof Exception ? (Exception) cause
                : new CancellationException("The store's scope ended before the message was handled");
        ((TaskCompletionSource) message).trySetException(failure);
    }
}
