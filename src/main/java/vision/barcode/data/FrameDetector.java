/*
 * Runs the native detector on one frame and passes the barcodes, keyed by the hash of their raw
 * value, to a processor together with upright frame metadata. A shared lock guards the processor.
 * The processor must be set before detect runs, and release clears it before calling zzc on the
 * native detector.
 */
package vision.barcode.data;

import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.vision.zzm;
import com.google.android.gms.internal.vision.zzs;

import java.nio.ByteBuffer;

import detection.DetectionProcessor;
import detection.Frame;
import detection.FrameMetadata;
import detection.DetectionResults;

public final class FrameDetector {
    public DetectionProcessor processor;
    public final Object lock = new Object();
    public final zzm nativeDetector;

    public FrameDetector(zzm nativeBarcodeDetector) {
        this.nativeDetector = nativeBarcodeDetector;
    }

    public final void detect(Frame frame) {
        FrameMetadata frameMetadata = frame.metadata;
        // A fresh metadata copy is built so that the swap and rotation reset below leave the
        // frame's own metadata unchanged.
        FrameMetadata metadata = new FrameMetadata();
        metadata.width = frameMetadata.width;
        metadata.height = frameMetadata.height;
        metadata.id = frameMetadata.id;
        metadata.timestampMillis = frameMetadata.timestampMillis;
        metadata.rotation = frameMetadata.rotation;
        // Odd rotations swap width and height
        if (frameMetadata.rotation % 2 != 0) {
            int width = metadata.width;
            metadata.width = metadata.height;
            metadata.height = width;
        }
        // With rotation 1 and a 640 by 480 frame, the copy reports 480 by 640 with rotation 0.
        metadata.rotation = 0;
        zzs frameInfo = zzs.zza(frame);
        ByteBuffer buffer = frame.buffer;
        Preconditions.checkNotNull(buffer);
        Barcode[] barcodes = nativeDetector.zza(buffer, frameInfo);
        SparseArray detections = new SparseArray<>(barcodes.length);
        // Barcodes with the same raw value share a key, so SparseArray keeps only the last one,
        // and a null raw value throws.
        for (Barcode barcode : barcodes) detections.append(barcode.rawValue.hashCode(), barcode);
        DetectionResults detectionResults = new DetectionResults(detections, metadata, nativeDetector.zzb());
        synchronized (lock) {
            if (processor != null) {
                processor.receiveDetections(detectionResults);
            } else {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }
        }
    }

    public final void release() {
        synchronized (lock) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }
        nativeDetector.zzc();
    }
}
