// Replaces the protobuf runtime's CodedOutputStream: protobuf wire encoding into a byte buffer.
package androidx.datastore.preferences.protobuf;

import app.util.CompatAdapter;

import java.io.ByteArrayOutputStream;

public final class CodedOutputStream {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /** The writer over this output, set by CompatAdapter(CodedOutputStream). */
    public CompatAdapter wrapper;

    /** Tag: field number and wire type (0 varint, 1 fixed64, 2 length-delimited, 3/4 group start/end, 5 fixed32). */
    public void writeTag(int field, int wireType) {
        varint((field << 3) | wireType);
    }

    public void writeFixed32(int field, int value) {
        writeTag(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    public void writeFixed64(int field, long value) {
        writeTag(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /** int32: a negative value is sign-extended to ten varint bytes. */
    public void writeInt32(int field, int value) {
        writeTag(field, 0);
        varint(value);
    }

    public void writeUInt32(int field, int value) {
        writeTag(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    public void writeUInt64(int field, long value) {
        writeTag(field, 0);
        varint(value);
    }

    public void writeBool(int field, boolean value) {
        writeTag(field, 0);
        out.write(value ? 1 : 0);
    }

    public void writeBytes(int field, ByteString value) {
        writeTag(field, 2);
        varint(value.bytes.length);
        out.write(value.bytes, 0, value.bytes.length);
    }

    /** Nested message: the schema writes it into its own buffer so its length can go first. */
    public void writeMessage(int field, AbstractMessageLite message, Schema schema) {
        CodedOutputStream nested = new CodedOutputStream();
        schema.writeTo(message, new CompatAdapter(nested));
        writeTag(field, 2);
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
