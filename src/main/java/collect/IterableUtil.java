/*
 * Two small helpers: an iterable's first element, or a default when it has none, and a list's last
 * element.
 */
package collect;

import java.util.Iterator;
import java.util.List;

public final class IterableUtil {
    public static Object firstOrDefault(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    // Throws IndexOutOfBoundsException on an empty list.
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
