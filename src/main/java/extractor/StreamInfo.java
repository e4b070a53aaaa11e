package extractor;

// The FLAC STREAMINFO values that frame headers are checked against.
public final class StreamInfo {
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final long totalSamples;

    public StreamInfo(int sampleRate, int channels, int bitsPerSample, int maxBlockSize, int minFrameSize, long totalSamples) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.totalSamples = totalSamples;
    }
}
