package replies;

import channel.ReplyCallback;

/** The reply callback handed to a message handler (one thing with channel.ReplyCallback). */
public interface Reply extends ReplyCallback {
}
