package app.pool;

/**
 * Custom attribute value types are numbered 1..8 (int, float, color, color drawable, string,
 * boolean, dimension, reference); setValue switches on their 0-based index. 0 (no type) maps to -1.
 */
public final class ValueTypeMapper {
    public static int indexOf(int valueType) {
        // For example, reference (8) gives index 7, and 0 gives -1.
        return valueType - 1;
    }
}
