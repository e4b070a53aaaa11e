// Replaces the protobuf runtime's message schema: writes a message's fields through a writer.
package androidx.datastore.preferences.protobuf;

import app.util.CompatAdapter;

public interface Schema {
    void writeTo(Object message, CompatAdapter writer);
}
