package transport.model;

// Delivery priority of a transport context; batches are loaded in this declaration order.
public enum EventPriority {
    /**
     * Ordinals follow this order, so reordering changes which batch loads first.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
