package app.util;

/** Something whose current input a result is built from. */
public interface InputSource {
    /**
     * Returns the input as it is when called.
     */
    Object getInput();
}
