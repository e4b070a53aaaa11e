package dart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import channel.Messenger;
import tasks.HandlerQueue;

/**
 * The engine's in-process messenger. A message from the Dart side goes to the handler registered
 * on its channel (on the channel's task queue if it has one) and the handler's reply goes back; a
 * channel with no handler answers null. What the app sends to Dart is recorded and handed to the
 * Dart side's handler for that channel, if the host set one, else answered null.
 */
public final class DartMessenger implements Messenger {
    public final HashMap<String, BinaryHandler> handlers = new HashMap<>();
    public final HashMap<String, HandlerQueue> queues = new HashMap<>();
    public final HashMap<String, BinaryHandler> dartHandlers = new HashMap<>();
    public final ArrayList<ByteBuffer> sentMessages = new ArrayList<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        sentMessages.add(message);
        BinaryReply reply = callback == null ? answer -> { } : callback;
        BinaryHandler dartHandler = dartHandlers.get(channel);
        if (dartHandler == null) {
            reply.reply(null);
        } else {
            dartHandler.onMessage(message, reply);
        }
    }

    @Override
    public void setHandler(String channel, BinaryHandler handler) {
        setHandlerOnQueue(channel, handler, null);
    }

    @Override
    public void setHandlerOnQueue(String channel, BinaryHandler handler, HandlerQueue queue) {
        // A null kept in a map reads back as no handler or no queue.
        handlers.put(channel, handler);
        queues.put(channel, queue);
    }

    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryHandler handler = handlers.get(channel);
        HandlerQueue queue = queues.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else if (queue == null) {
            handler.onMessage(message, reply);
        } else {
            queue.post(() -> handler.onMessage(message, reply));
        }
    }
}
