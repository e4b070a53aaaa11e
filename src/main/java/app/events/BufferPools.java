/*
 * Holds three static shared instances, created once at class load: smallPool and mediumPool built
 * with 10, largePool with 11.
 */
package app.events;

import actions.IndexedAction;
import androidx.datastore.preferences.protobuf.h_2;

public abstract class BufferPools {
    public static final IndexedAction mediumPool;
    public static final h_2 smallPool;
    public static final h_2 largePool;

    static {
        smallPool = new h_2(10);
        mediumPool = new IndexedAction(10);
        largePool = new h_2(11);
    }
}
