/*
 * Mutable builder: set the input, then build wraps it in a BuiltResult.
 */
package builders;

import results.BuiltResult;

public final class ResultBuilder {
    public Object input;

    public void setInput(Object input) {
        this.input = input;
    }

    public BuiltResult build() {
        return new BuiltResult(input);
    }
}
