/*
 * A read-only list over an Object array: size and get read the array directly, and EMPTY wraps a
 * zero-length array.
 */
package collect;

public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);

    public final Object[] items;

    public ArrayBackedList(Object[] items) {
        this.items = items;
    }

    @Override
    public final E get(int index) {
        // The cast is unchecked, and an index outside 0..size-1 throws
        // ArrayIndexOutOfBoundsException from the array.
        return (E) this.items[index];
    }

    @Override
    public final int size() {
        return this.items.length;
    }
}
