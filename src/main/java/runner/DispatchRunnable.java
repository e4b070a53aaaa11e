package runner;

import app.util.CompatAdapter;
import scanner.ScanCamera;
import vision.barcode.data.Barcode;

// Runs a dispatch on the main thread; kind 20 hands a code found in the scan frame to the screen.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Casts without checks. target must be a CompatAdapter whose delegate is a ScanCamera with its
     * screen set, or run throws.
     */
    @Override
    public final void run() {
        ((ScanCamera) ((CompatAdapter) target).delegate).screen.onScanResult((Barcode) value);
    }
}
