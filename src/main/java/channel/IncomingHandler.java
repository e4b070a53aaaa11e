package channel;

import replies.Reply;

/** Handles a decoded message from the Dart side and answers it once through the reply. */
public interface IncomingHandler {
    void dispatch(Object message, Reply reply);
}
