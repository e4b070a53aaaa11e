package scanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.amolg.flutterbarcodescanner.camera.GraphicOverlay;
import com.google.android.gms.internal.vision.zzm;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.shared.BarcodeTrackingSet;
import app.util.CompatAdapter;
import detection.DetectionProcessor;
import detection.DetectionResults;
import detection.Frame;
import vision.barcode.data.Barcode;
import vision.barcode.data.FrameDetector;

/**
 * The scanner screen: shows the camera preview under the tracking overlay, runs each preview
 * frame through the barcode detector, and returns the first code found inside the scan frame as
 * its result (extra "barcode").
 */
public final class ScannerActivity extends Activity implements BarcodeUpdateListener, DetectionProcessor, Camera.PreviewCallback, SurfaceHolder.Callback {
    public ScanCamera controller;
    public GraphicOverlay overlay;
    public FrameDetector detector;
    public BarcodeTrackingSet tracker;
    public CompatAdapter scanFrameCheck;
    public Barcode lastDetected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the controller the scanner channel created so that its flash and pause calls
        // reach this camera. A new one is made only when none exists.
        controller = ScanCamera.current != null ? ScanCamera.current : new ScanCamera();
        controller.screen = this;
        // Camera.open() returns null when there is no back-facing camera, and the next lines then
        // throw.
        Camera camera = Camera.open();
        controller.camera = camera;
        // The overlay needs the preview size to scale code bounds from preview pixels to its own
        // size.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();

        SurfaceView preview = new SurfaceView(this);
        // The preview starts only in surfaceCreated, once the surface exists.
        preview.getHolder().addCallback(this);
        controller.preview = preview;
        overlay = new GraphicOverlay(this);
        overlay.previewWidth = previewSize.width;
        overlay.previewHeight = previewSize.height;
        FrameLayout layout = new FrameLayout(this);
        // The overlay is added after the preview so that it is drawn on top of it.
        layout.addView(preview);
        layout.addView(overlay);
        setContentView(layout);

        // The tracker's factory holds the overlay in items and this screen, its listener, in
        // trackers.
        tracker = new BarcodeTrackingSet(7);
        tracker.items = new BarcodeTrackingSet(0, overlay, this);
        // Wraps the controller. Its dispatch reaches onScanResult through controller.screen, which
        // is set above.
        scanFrameCheck = new CompatAdapter(controller, 12);
        detector = new FrameDetector(new zzm());
        // Detector output comes back to receiveDetections on this screen.
        detector.processor = this;
        // Set last, once the tracker and the check exist, because every frame from here on goes
        // through them.
        camera.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read per frame so the frame metadata always matches the camera's current
        // parameters.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        Frame frame = new Frame();
        // wrap shares the camera's array rather than copying it.
        frame.buffer = ByteBuffer.wrap(data);
        frame.metadata.width = previewSize.width;
        frame.metadata.height = previewSize.height;
        detector.detect(frame);
    }

    // Each frame's codes go both to the tracking overlay and to the scan-frame check.
    @Override
    public void receiveDetections(DetectionResults detectionResults) {
        // The tracker runs first, then the scan-frame check. Both see the same results object.
        tracker.receiveDetections(detectionResults);
        scanFrameCheck.receiveDetections(detectionResults);
    }

    @Override
    public void release() {
        // Releases both consumers that receiveDetections feeds.
        tracker.release();
        scanFrameCheck.release();
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {
        // The barcode is only remembered here. The screen's result comes from onScanResult, not
        // from tracking.
        lastDetected = barcode;
    }

    // Called on the main thread with the code that lay inside the scan frame; one code per scan,
    // so a frame's code still in flight when the screen is finishing is dropped.
    public void onScanResult(Barcode barcode) {
        if (isFinishing()) {
            return;
        }
        // setResult must come before finish for the caller to receive this result.
        setResult(RESULT_OK, new Intent().putExtra("barcode", barcode));
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display must be set before startPreview, or no preview is shown.
            controller.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A surface that cannot be attached ends the screen, since there is no fallback
            // display.
            throw new RuntimeException(e);
        }
        controller.camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // Detection stops first so that no frame reaches the detector after it is released.
        detector.release();
        Camera camera = controller.camera;
        // The callback is cleared before stopPreview so that no frame arrives for a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Null tells the controller's other users that the camera is gone, so getCamera returns
        // null from here on.
        controller.camera = null;
        super.onDestroy();
    }
}
