package detection;

import java.nio.ByteBuffer;

// One camera frame: its NV21 (luminance first) bytes and their metadata.
public final class Frame {
    public final FrameMetadata metadata = new FrameMetadata();
    public ByteBuffer buffer;
}
