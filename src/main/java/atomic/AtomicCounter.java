package atomic;

import java.util.concurrent.atomic.AtomicInteger;

/** Count of messages the datastore actor still has to handle; starts at 0. */
public final class AtomicCounter extends AtomicInteger {
}
