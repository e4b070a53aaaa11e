package channel;

import bridge.ResultCallback;
import plugincommon.MethodCall;

/** Calls methods on the Dart side of a channel. */
public final class MethodChannel {
    public final Messenger messenger;
    public final String name;
    public final DefaultMethodCodec codec;

    public MethodChannel(Messenger messenger, String name, DefaultMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** A null callback sends without waiting for the answer. */
    public void invokeMethod(String method, Object arguments, ResultCallback callback) {
        // Without a callback, the messenger is given no reply handler and the answer is not
        // decoded.
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> codec.decodeEnvelope(reply, callback));
    }
}
