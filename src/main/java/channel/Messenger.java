package channel;

import java.nio.ByteBuffer;

import tasks.HandlerQueue;

/** Carries encoded messages between the app and the Dart side, one handler per channel name. */
public interface Messenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setHandler(String channel, BinaryHandler handler);

    void setHandlerOnQueue(String channel, BinaryHandler handler, HandlerQueue queue);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
