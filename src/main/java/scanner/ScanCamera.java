package scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The scanner's camera state, shared by the scanner channel (flash, pause, resume) and the scanner
 * screen, which opens the camera and checks each frame's codes against the scan frame.
 */
public final class ScanCamera {
    // The scan frame, centred in the preview, that a code must lie wholly inside to be dispatched.
    public static int frameWidth = 800;
    /**
     * These sizes are static, so a change applies to every controller and every later frame check.
     */
    public static int frameHeight = 800;
    // The controller constructed last (the one the scanner channel drives); the screen uses it.
    public static ScanCamera current;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written and read across threads without a lock.
     */
    public volatile boolean scanning = true;
    public boolean flashOn;
    public Camera camera;
    public View preview;
    public ScannerActivity screen;

    public ScanCamera() {
        // Each new controller replaces current. An earlier one keeps working but is no longer the
        // one the screen picks up.
        current = this;
    }

    /**
     * Returns null after the screen has been destroyed, because onDestroy clears camera.
     */
    public final Camera getCamera() {
        return camera;
    }
}
