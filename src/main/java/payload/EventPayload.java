/*
 * Pairs an encoding with raw bytes as a value object whose equals and hashCode compare the array's
 * contents, not its identity.
 */
package payload;

import java.util.Arrays;

import transport.model.Encoding;

public final class EventPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EventPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        // The caller's array itself is kept, so changing it later changes both equality and the
        // hash.
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EventPayload)) {
            return false;
        }
        EventPayload other = (EventPayload) obj;
        // encoding must not be null here, because it is dereferenced.
        return this.encoding.equals(other.encoding) && Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return this.encoding.hashCode() * 31 + Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "EncodedPayload{encoding=" + this.encoding + ", bytes=" + Arrays.toString(this.bytes) + "}";
    }
}
