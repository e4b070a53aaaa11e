package collect;

import java.util.AbstractList;

// An unmodifiable list: AbstractList refuses every change.
public abstract class FixedList<E> extends AbstractList<E> {
}
