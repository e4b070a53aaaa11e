/*
 * Holds an event payload with optional product data, and compares, hashes and prints it with a
 * fixed default priority and no code. Equality and hashing both depend on the payload and the
 * product data, so the two stay consistent.
 */
package transport.model;

import payload.EventPayload;

public final class TransportEvent {
    public final Object payload;
    public final EventProductData productData;

    public TransportEvent(EventPayload payload, EventProductData productData) {
        // The payload must be non-null for equals and hashCode, which call its methods directly.
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportEvent)) {
            return false;
        }
        TransportEvent transportEvent = (TransportEvent) obj;
        if (this.payload.equals(transportEvent.payload) && EventPriority.DEFAULT.equals(EventPriority.DEFAULT)) {
            EventProductData otherProductData = transportEvent.productData;
            EventProductData ownProductData = this.productData;
            // Null product data on both sides counts as equal, while null on one side only falls
            // through to false.
            if (ownProductData == null) {
                if (otherProductData == null) {
                    return true;
                }
            } else if (ownProductData.equals(otherProductData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xd5009d89 is 1000003 * 1000003, the hash step for the absent code
        int hashCode = ((this.payload.hashCode() ^ 0xd5009d89) * 1000003 ^ EventPriority.DEFAULT.hashCode()) * 1000003;
        EventProductData productData = this.productData;
        // Null product data contributes 0 to the hash.
        return hashCode ^ (productData == null ? 0 : productData.hashCode());
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + EventPriority.DEFAULT + ", productData=" + this.productData + "}";
    }
}
