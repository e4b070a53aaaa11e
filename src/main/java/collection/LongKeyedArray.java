/*
 * A LongSparseArray that adds nothing and cannot be subclassed.
 */
package collection;

import android.util.LongSparseArray;

public final class LongKeyedArray<E> extends LongSparseArray<E> {
}
