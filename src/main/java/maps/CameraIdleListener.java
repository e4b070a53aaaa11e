/*
 * Single-method callback interface; onCameraIdle takes no arguments and returns nothing.
 */
package maps;

public interface CameraIdleListener {
    void onCameraIdle();
}
