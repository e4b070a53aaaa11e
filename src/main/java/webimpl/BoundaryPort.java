package webimpl;

import java.lang.reflect.InvocationHandler;

/** A message port of the browser engine, held as its boundary invocation handler. */
public final class BoundaryPort {
    /**
     * Calls to the engine's port go through this handler.
     */
    public final InvocationHandler handler;

    public BoundaryPort(InvocationHandler handler) {
        this.handler = handler;
    }
}
