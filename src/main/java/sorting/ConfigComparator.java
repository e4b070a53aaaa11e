/*
 * Orders WeightedConfig objects by priority, lowest first. The stored kind is not read by compare.
 */
package sorting;

import java.util.Comparator;

import endpoints.WeightedConfig;

public final class ConfigComparator implements Comparator {
    // 1: by WeightedConfig priority, lowest first.
    public final int kind;

    public ConfigComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Integer.compare cannot overflow as subtraction could, for example with priorities
        // Integer.MIN_VALUE and 1. An argument that is not a WeightedConfig throws
        // ClassCastException.
        return Integer.compare(((WeightedConfig) a).priority, ((WeightedConfig) b).priority);
    }
}
