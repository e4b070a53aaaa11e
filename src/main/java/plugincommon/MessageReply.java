package plugincommon;

import replies.Reply;

/** The reply callback under the name CallbackHandler implements (one thing with replies.Reply). */
public interface MessageReply extends Reply {
}
