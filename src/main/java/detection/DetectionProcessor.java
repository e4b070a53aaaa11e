package detection;

// Receives each frame's detections from a FrameDetector.
public interface DetectionProcessor {
    void receiveDetections(DetectionResults detectionResults);

    void release();
}
