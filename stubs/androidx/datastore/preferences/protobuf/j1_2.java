// Replaces the protobuf runtime's message schema: writes a message's fields through a writer.
package androidx.datastore.preferences.protobuf;

import app.util.CompatAdapter;

public interface j1_2 {
    void e(Object message, CompatAdapter writer);
}
