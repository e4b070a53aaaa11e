package tracking;

import scanner.TrackingTask;

// A barcode id's tracker and the number of consecutive frames it has been missing from.
public final class TrackedBarcode {
    public int mBarcodeDisappearCount;
    public TrackingTask tracker;
}
