package collect;

// The type of FixedList.EMPTY_CURSOR; nothing iterates with it, lists use AbstractList's iterators.
public final class ListCursor {
}
