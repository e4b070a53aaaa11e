/*
 * Immutable record of an event's database id, its transport context and the event itself; equals
 * and hashCode cover all three fields.
 */
package app.events;

import transport.EventInternal;
import transport.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // Only transportContext is checked for null here, while equals and hashCode also
        // dereference event.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent other = (PersistedEvent) obj;
        return this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
    }

    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into 32 bits by xoring its halves, then alternately xors and
        // multiplies by 1000003 with int wraparound; id 5 folds to 5, and 5 ^ 1000003 gives
        // 1000006 before the first multiply.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + String.valueOf(this.transportContext) + ", event=" + String.valueOf(this.event) + "}";
    }
}
