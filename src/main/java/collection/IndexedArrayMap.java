/*
 * A CompactArrayMap that adds nothing and cannot be subclassed.
 */
package collection;

public final class IndexedArrayMap<K, V> extends CompactArrayMap<K, V> {
}
