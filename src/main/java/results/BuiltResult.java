/*
 * Holds one object exactly as the constructor received it.
 */
package results;

public final class BuiltResult {
    public final Object input;

    public BuiltResult(Object input) {
        this.input = input;
    }
}
