// Replaces the protobuf runtime's base message class; a schema (Schema) writes its fields.
package androidx.datastore.preferences.protobuf;

public abstract class AbstractMessageLite {
}
