/*
 * Callback that receives a single int index through onIndex.
 */
package callbacks;

public interface IndexedCallback {
    void onIndex(int index);
}
