// Replaces the protobuf runtime's base message class; a schema (j1_2) writes its fields.
package androidx.datastore.preferences.protobuf;

public abstract class b_2 {
}
