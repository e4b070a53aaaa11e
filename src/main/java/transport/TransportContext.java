/*
 * Identifies where an event is sent: a backend name, optional extra bytes and a priority, compared
 * by value. builder() returns a ContextBuilder that already has DEFAULT priority.
 */
package transport;

import android.util.Base64;

import java.util.Arrays;

import app.util.ContextBuilder;
import transport.model.EventPriority;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static ContextBuilder builder() {
        ContextBuilder builder = new ContextBuilder();
        // A builder starts at DEFAULT priority until setPriority is called with another value.
        builder.setPriority(EventPriority.DEFAULT);
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) obj;
        // Arrays.equals compares extras by content and treats two null arrays as equal.
        // backendName is dereferenced directly and must be non-null.
        return this.backendName.equals(other.backendName) && Arrays.equals(this.extras, other.extras)
                && this.priority == other.priority;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and then multiplied by 1000003. Arrays.hashCode gives 0
        // for null extras, so a null array hashes like an empty one would not.
        return ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras)) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        // Extras are printed as single-line Base64, or as an empty string when null.
        return "TransportContext(" + this.backendName + ", " + this.priority + ", "
                + (this.extras == null ? "" : Base64.encodeToString(this.extras, Base64.NO_WRAP)) + ")";
    }
}
