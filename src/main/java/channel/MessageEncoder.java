package channel;

import java.nio.ByteBuffer;

/** A message codec: null encodes to a null buffer and back. */
public interface MessageEncoder {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
