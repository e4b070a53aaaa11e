package scanner;

import vision.barcode.data.Barcode;

// The scanner screen hears here, on the main thread, of each barcode the tracker follows.
public interface BarcodeUpdateListener {
    /**
     * Called once per posted update with the newest barcode for that id, so intermediate values
     * can be skipped.
     */
    void onBarcodeDetected(Barcode barcode);
}
