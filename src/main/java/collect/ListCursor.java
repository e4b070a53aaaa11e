package collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

// Read-only iterator over a fixed array.
public final class ListCursor<E> implements ListIterator<E> {
    public final Object[] items;
    public int index;

    public ListCursor(Object[] items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return (E) this.items[this.index++];
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return (E) this.items[--this.index];
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
