package components;

/** Holds the value a provider hands out, given when the holder is made. */
public final class ValueHolder {
    public final Object value;

    /**
     * Set once here. The field is final and never reassigned.
     */
    public ValueHolder(Object value) {
        this.value = value;
    }
}
