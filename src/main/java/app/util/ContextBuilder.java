/*
 * Collects a backend name, priority and optional extras, then builds a TransportContext from them;
 * extras has no setter here, and any unset field passes through as null.
 */
package app.util;

import transport.TransportContext;
import transport.model.EventPriority;

public final class ContextBuilder {
    public String backendName;
    public byte[] extras;
    public EventPriority priority;

    public final void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public final void setPriority(EventPriority priority) {
        this.priority = priority;
    }

    public final TransportContext build() {
        return new TransportContext(this.backendName, this.extras, this.priority);
    }
}
