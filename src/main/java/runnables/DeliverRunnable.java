package runnables;

import java.io.Serializable;

import channel.ResultSink;

/** Kind 24: hands a task's result to its sink (BaseTask posts it on the main thread). */
public final class DeliverRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DeliverRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * kind is not consulted. target must be a ResultSink and value Serializable, or run throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((ResultSink) target).onResult((Serializable) value);
    }
}
