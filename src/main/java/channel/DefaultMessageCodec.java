/*
 * Encodes by recursing through writeValue into a growing byte stream. Decodes by reading one type
 * byte and switching on it in readValue, recursing for list items and map entries. The buffer
 * position advances in place, so values come back in written order. Subclasses hook both
 * directions: they override writeValue before calling super, and readValueOfType receives every
 * unknown type byte.
 */
package channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Binary codec for null, booleans, ints, longs, doubles, strings, byte arrays, lists and maps
 * (JSON objects and arrays are written as maps and lists). Each value is a type byte followed by
 * its big-endian payload; strings, arrays, lists and maps carry an int length first. A subclass
 * carries more types by overriding writeValue and readValueOfType.
 */
public class DefaultMessageCodec implements MessageEncoder {
    /**
     * The codec keeps no state between calls, so this one instance can serve every channel.
     */
    public static final DefaultMessageCodec INSTANCE = new DefaultMessageCodec();

    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 5,
            STRING = 6, BYTES = 7, LIST = 8, MAP = 9;

    @Override
    public ByteBuffer encode(Object message) {
        if (message == null) {
            // A null message becomes a null buffer rather than the one-byte NULL encoding, and
            // decode maps a null buffer back to null.
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public Object decode(ByteBuffer message) {
        // A duplicate, so the caller's buffer can be read again.
        return message == null ? null : readValue(message.duplicate());
    }

    protected void writeValue(ByteArrayOutputStream out, Object value) {
        // JSONObject.NULL is written as plain null, so it decodes as Java null, not the sentinel.
        if (value == null || value == JSONObject.NULL) {
            out.write(NULL);
        } else if (value instanceof Boolean) {
            // Booleans have no payload: the type byte alone carries the value, so true is the
            // single byte 1.
            out.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            out.write(INT);
            // For example, Integer 5 encodes as 03 00 00 00 05: the type byte, then four
            // big-endian bytes, ByteBuffer's default order.
            writeInt(out, (Integer) value);
        } else if (value instanceof Long) {
            out.write(LONG);
            out.write(ByteBuffer.allocate(8).putLong((Long) value).array(), 0, 8);
        } else if (value instanceof Double || value instanceof Float) {
            // A Float is widened here, so it decodes as a Double.
            out.write(DOUBLE);
            out.write(ByteBuffer.allocate(8).putDouble(((Number) value).doubleValue()).array(), 0, 8);
        } else if (value instanceof String) {
            out.write(STRING);
            // The length is the UTF-8 byte count, not the char count, so "é" writes length 2.
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(BYTES);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.write(LIST);
            writeInt(out, ((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            out.write(LIST);
            writeInt(out, array.length());
            for (int i = 0; i < array.length(); i++) {
                writeValue(out, array.opt(i));
            }
        } else if (value instanceof Map) {
            out.write(MAP);
            writeInt(out, ((Map) value).size());
            // Entries are written in the map's iteration order, but decoding into a HashMap does
            // not keep that order.
            for (Object entry : ((Map) value).entrySet()) {
                writeValue(out, ((Map.Entry) entry).getKey());
                writeValue(out, ((Map.Entry) entry).getValue());
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            out.write(MAP);
            writeInt(out, object.length());
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                writeValue(out, key);
                writeValue(out, object.opt(key));
            }
        } else {
            // Any other type, such as a Short or Character, is rejected here, so subclasses must
            // handle theirs before calling super.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeInt(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    protected Object readValue(ByteBuffer in) {
        // A buffer that ends mid-value throws BufferUnderflowException from ByteBuffer.
        byte type = in.get();
        switch (type) {
            case NULL: return null;
            case TRUE: return Boolean.TRUE;
            case FALSE: return Boolean.FALSE;
            case INT: return in.getInt();
            case LONG: return in.getLong();
            case DOUBLE: return in.getDouble();
            case STRING: return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTES: return readBytes(in);
            case LIST: {
                int size = in.getInt();
                // Lists always decode as ArrayList, whatever List type was written.
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.getInt();
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // The key is read before the value, matching the write order; a repeated key
                    // keeps the later value.
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                // Any byte other than 0 to 9 goes to the subclass hook.
                return readValueOfType(type, in);
        }
    }

    protected Object readValueOfType(byte type, ByteBuffer in) {
        throw new IllegalArgumentException("Message corrupted: type " + type);
    }

    private static byte[] readBytes(ByteBuffer in) {
        // The length prefix is used as read: a negative one throws NegativeArraySizeException, and
        // one past the remaining bytes throws BufferUnderflowException.
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }
}
