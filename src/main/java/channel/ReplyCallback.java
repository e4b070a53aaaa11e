package channel;

/** Receives the decoded reply to a message (the method name is the one the callers use). */
public interface ReplyCallback {
    void onKeyEventHandled(Object reply);
}
