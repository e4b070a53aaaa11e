package helpers;

import java.util.HashMap;
import java.util.Map;

import payload.EventPayload;
import transport.EventInternal;

public final class EventBuilder {
    public String transportName;
    public long eventMillis;
    public EventPayload payload;
    public Map<String, String> metadata = new HashMap<>();

    public final void addMetadata(String name, String value) {
        this.metadata.put(name, value);
    }

    public final EventInternal build() {
        return new EventInternal(this.transportName, this.eventMillis, this.payload, new HashMap<>(this.metadata));
    }
}
