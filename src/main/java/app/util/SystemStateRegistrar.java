package app.util;

/** Kind 0 follows power-save mode, any other kind the clock and time zone. */
public final class SystemStateRegistrar extends ReceiverRegistrar {
    public final int kind;
    public final UiDelegate delegate;

    public SystemStateRegistrar(UiDelegate delegate, int kind) {
        super(delegate);
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public int getReceiverKind() {
        // Fixed at construction, so one registrar follows one kind of system state.
        return kind;
    }
}
