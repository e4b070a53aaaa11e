package channel;

/** The call a task runs (CallTask, DefaultCallTask). */
public interface Call {
}
