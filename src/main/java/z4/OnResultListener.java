/*
 * Callback interface with one method, which receives an SMS result as an untyped object.
 */
package z4;

public interface OnResultListener {
    void onSmsReceived(Object result);
}
