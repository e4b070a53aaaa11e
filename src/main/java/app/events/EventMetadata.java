/*
 * A name and value pair attached to a stored event, compared by value so that equal pairs collapse
 * in hash-based collections.
 */
package app.events;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata other = (EventMetadata) obj;
        return this.name.equals(other.name) && this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null because equals and hashCode dereference them; name "a" and
        // value "b" hash to 97*31+98 = 3105.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }
}
