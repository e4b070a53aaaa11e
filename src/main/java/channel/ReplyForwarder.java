package channel;

import java.nio.ByteBuffer;

import app.core.MultiStateHolder;

/** Decodes a basic channel's reply with the channel's codec (holder.third) for the callback. */
public final class ReplyForwarder implements Messenger.BinaryReply {
    public final MultiStateHolder channel;
    public final ReplyCallback callback;

    public ReplyForwarder(MultiStateHolder channel, ReplyCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
        // holder.third must be a MessageEncoder; a null reply buffer decodes to null.
        callback.onKeyEventHandled(((MessageEncoder) channel.third).decode(reply));
    }
}
