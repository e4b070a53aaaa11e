package tasks;

import android.os.Handler;

/** A task queue a channel's handler runs on instead of the caller's thread. */
public final class HandlerQueue {
    public final Handler handler;

    public HandlerQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * Always queues the task on the handler's looper and never runs it inline, even when called
     * from that thread.
     */
    public void post(Runnable task) {
        handler.post(task);
    }
}
