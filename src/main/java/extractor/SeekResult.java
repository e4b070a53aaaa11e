package extractor;

public final class SeekResult {
    // 0: target found, read on from position; -1: target before this range; -2: target after it.
    public final int type;
    public final long sampleNumber;
    public final long position;

    public SeekResult(int type, long sampleNumber, long position) {
        this.type = type;
        this.sampleNumber = sampleNumber;
        this.position = position;
    }
}
