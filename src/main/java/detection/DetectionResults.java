package detection;

import android.util.SparseArray;

// The items found in one frame, keyed by id, with the frame's metadata.
public final class DetectionResults {
    public final SparseArray detectedItems;
    public final FrameMetadata frameMetadata;
    public final boolean detectorIsOperational;

    public DetectionResults(SparseArray detectedItems, FrameMetadata frameMetadata, boolean detectorIsOperational) {
        this.detectedItems = detectedItems;
        this.frameMetadata = frameMetadata;
        this.detectorIsOperational = detectorIsOperational;
    }
}
