// Replaces the protobuf runtime's CodedOutputStream: protobuf wire encoding into a byte buffer.
package androidx.datastore.preferences.protobuf;

import app.util.CompatAdapter;

import java.io.ByteArrayOutputStream;

public final class CodedOutputStream {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /** The writer over this output, set by CompatAdapter(CodedOutputStream). */
    public CompatAdapter c;

    /** Tag: field number and wire type (0 varint, 1 fixed64, 2 length-delimited, 3/4 group start/end, 5 fixed32). */
    public void P(int field, int wireType) {
        varint((field << 3) | wireType);
    }

    public void F(int field, int value) {
        P(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    public void H(int field, long value) {
        P(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /** int32: a negative value is sign-extended to ten varint bytes. */
    public void J(int field, int value) {
        P(field, 0);
        varint(value);
    }

    public void Q(int field, int value) {
        P(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    public void S(int field, long value) {
        P(field, 0);
        varint(value);
    }

    public void B(int field, boolean value) {
        P(field, 0);
        out.write(value ? 1 : 0);
    }

    public void D(int field, ByteString value) {
        P(field, 2);
        varint(value.bytes.length);
        out.write(value.bytes, 0, value.bytes.length);
    }

    /** Nested message: the schema writes it into its own buffer so its length can go first. */
    public void L(int field, AbstractMessageLite message, Schema schema) {
        CodedOutputStream nested = new CodedOutputStream();
        schema.e(message, new CompatAdapter(nested));
        P(field, 2);
        byte[] bytes = nested.out.toByteArray();
        varint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private void varint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
