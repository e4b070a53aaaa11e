package scanner;

import android.os.Handler;

import com.amolg.flutterbarcodescanner.camera.GraphicOverlay;

import vision.barcode.data.Barcode;

// Follows one barcode id: hands its latest value to the listener on the handler's thread.
public final class TrackingTask implements Runnable {
    // True while an update is posted and not yet run; later updates only replace the barcode.
    public boolean active;
    public GraphicOverlay overlay;
    public BarcodeGraphic graphic;
    // The tracker model the tracker factory was built with.
    public int mode;
    public Handler handler;
    public BarcodeUpdateListener listener;
    public Barcode barcode;

    /**
     * For example, three updates before run gives one post and one listener call with the third
     * barcode.
     */
    public final void update(Barcode barcode) {
        this.barcode = barcode;
        if (!active) {
            active = true;
            handler.post(this);
        }
    }

    @Override
    public final void run() {
        // Cleared before the listener call so that an update made from inside the listener posts
        // again instead of being lost.
        active = false;
        listener.onBarcodeDetected(barcode);
    }
}
