package collection;

import java.util.HashMap;

/** Map by equals/hashCode; callers use getOrDefault and put. */
public class CompactArrayMap<K, V> extends HashMap<K, V> {
}
