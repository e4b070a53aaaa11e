package detection;

// Size, sequence id, time and rotation (in quarter turns) of one camera frame.
public final class FrameMetadata {
    public int width;
    public int height;
    public int id;
    public long timestampMillis;
    public int rotation;
}
