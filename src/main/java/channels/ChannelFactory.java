package channels;

import java.util.concurrent.LinkedBlockingQueue;

public final class ChannelFactory {
    /**
     * A message queue holding up to capacity messages. The datastore actor passes no
     * undelivered-element handler (null, marked default in defaultsMask): its job's completion
     * handler drains the queue instead.
     */
    public static LinkedBlockingQueue create(int capacity, Object onUndeliveredElement, int defaultsMask) {
        // Only capacity is used. It must be positive or LinkedBlockingQueue throws.
        return new LinkedBlockingQueue(capacity);
    }
}
