/*
 * Receives one value of any type. What it does with the value is up to each implementation.
 */
package support;

public interface ValueCallback {
    void accept(Object value);
}
