/*
 * Binds a method-call handler to a named channel. Each incoming buffer is decoded into a
 * MethodCall and passed to the handler with an EnvelopeResult, and the handler's answer is encoded
 * back through that message's reply. The handler runs on taskQueue when one is given, otherwise
 * through the messenger's plain setHandler path.
 */
package channel;

import java.nio.ByteBuffer;

import plugincommon.MethodCall;
import plugincommon.MethodCallHandler;
import plugincommon.MethodResult;
import tasks.HandlerQueue;

/** The app's side of a method channel: decodes incoming calls and encodes each handler's answer. */
public final class MethodCallChannel {
    public final Messenger messenger;
    public final String name;
    public final DefaultMethodCodec codec;
    public final HandlerQueue taskQueue;

    public MethodCallChannel(Messenger messenger, String name, DefaultMethodCodec codec, HandlerQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** A null handler clears the channel. */
    public void setCallHandler(MethodCallHandler handler) {
        Messenger.BinaryHandler binaryHandler = handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                // EnvelopeResult holds the reply, so the handler may answer after onMethodCall
                // returns.
                handler.onMethodCall(call, new EnvelopeResult(codec, reply));
            } catch (Exception e) {
                // The Dart side still gets an answer: the exception as an error.
                reply.reply(codec.encodeErrorEnvelope(e.getClass().getSimpleName(), e.getMessage(), null));
            }
        };
        if (taskQueue == null) {
            messenger.setHandler(name, binaryHandler);
        } else {
            messenger.setHandlerOnQueue(name, binaryHandler, taskQueue);
        }
    }

    /**
     * Turns each MethodResult call into the matching envelope on one binary reply: [result] for
     * success, [code, message, details] for error.
     */
    static final class EnvelopeResult implements MethodResult {
        final DefaultMethodCodec codec;
        final Messenger.BinaryReply reply;

        EnvelopeResult(DefaultMethodCodec codec, Messenger.BinaryReply reply) {
            this.codec = codec;
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            // A null reply is how the caller's side reads "not implemented": decodeEnvelope maps a
            // null answer to notImplemented.
            reply.reply((ByteBuffer) null);
        }
    }
}
