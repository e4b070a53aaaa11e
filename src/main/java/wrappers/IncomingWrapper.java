package wrappers;

import java.nio.ByteBuffer;

import app.core.MultiStateHolder;
import channel.IncomingHandler;
import channel.MessageEncoder;
import channel.Messenger;

/**
 * A basic channel's binary handler: decodes each message with the channel's codec (holder.third)
 * and encodes the handler's reply with it.
 */
public final class IncomingWrapper implements Messenger.BinaryHandler {
    public final MultiStateHolder channel;
    public final IncomingHandler handler;

    public IncomingWrapper(MultiStateHolder channel, IncomingHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, Messenger.BinaryReply reply) {
        // The codec is read for every message, so a change to holder.third applies from the next
        // message on.
        MessageEncoder codec = (MessageEncoder) channel.third;
        // The reply is encoded with the same codec instance that decoded the message.
        handler.dispatch(codec.decode(message), answer -> reply.reply(codec.encode(answer)));
    }
}
