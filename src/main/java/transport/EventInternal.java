/*
 * Event record holding a transport name, an event time in milliseconds, a payload and string
 * metadata. Equality and hashing cover all four fields. toBuilder returns an EventBuilder filled
 * from these fields so a changed copy can be made.
 */
package transport;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import helpers.EventBuilder;
import payload.EventPayload;

public final class EventInternal {
    public final String transportName;
    public final long eventMillis;
    public final EventPayload payload;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, long eventMillis, EventPayload payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.payload = payload;
        this.metadata = metadata;
    }

    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.transportName = this.transportName;
        builder.eventMillis = this.eventMillis;
        builder.payload = this.payload;
        // The metadata is copied into a new HashMap, so changes made on the builder leave this
        // event's map as it was.
        builder.metadata = new HashMap<>(this.metadata);
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof EventInternal)) {
            return false;
        }
        EventInternal other = (EventInternal) obj;
        // transportName and payload go through Objects.equals and so may be null. metadata is
        // dereferenced directly and must be non-null here.
        return Objects.equals(this.transportName, other.transportName) && this.eventMillis == other.eventMillis
                && Objects.equals(this.payload, other.payload) && this.metadata.equals(other.metadata);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields that equals compares, so equal events hash alike. eventMillis
        // is boxed to a Long for the hash.
        return Objects.hash(this.transportName, this.eventMillis, this.payload, this.metadata);
    }

    @Override
    public final String toString() {
        return "EventInternal{transportName=" + this.transportName + ", eventMillis=" + this.eventMillis
                + ", payload=" + this.payload + ", metadata=" + this.metadata + "}";
    }
}
