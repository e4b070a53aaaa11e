/*
 * Null-aware equality: two nulls are equal, and otherwise a.equals(b) decides.
 */
package util;

public final class CommonUtil {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
