package channel;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bridge.ResultCallback;
import plugincommon.MethodCall;

/**
 * Method calls and their answers on top of DefaultMessageCodec: a call is the list [method,
 * arguments], a success the list [result], an error the list [code, message, details], and
 * "not implemented" an empty (null) reply.
 */
public final class DefaultMethodCodec {
    public static final DefaultMethodCodec INSTANCE = new DefaultMethodCodec();

    private final DefaultMessageCodec codec = DefaultMessageCodec.INSTANCE;

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return codec.encode(Arrays.asList(call.method, call.arguments));
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        List call = (List) codec.decode(message);
        // Arguments may be null; the method name must be a String.
        return new MethodCall((String) call.get(0), call.get(1));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // singletonList keeps a null result as one element, so [null] still reads as success.
        return codec.encode(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return codec.encode(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    /** Hands a reply envelope to the result as success, error or notImplemented. */
    public void decodeEnvelope(ByteBuffer envelope, ResultCallback result) {
        // A null envelope decodes to null, which is how notImplemented travels.
        List answer = (List) codec.decode(envelope);
        if (answer == null) {
            result.notImplemented();
        } else if (answer.size() == 1) {
            result.success(answer.get(0));
        } else {
            // Any size other than one is read as an error. Fewer than three elements throws.
            result.error((String) answer.get(0), (String) answer.get(1), answer.get(2));
        }
    }
}
