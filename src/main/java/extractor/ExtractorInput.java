package extractor;

/**
 * Input over bytes in memory with a read position and a peek position ahead of it. Peeking does
 * not move the read position.
 */
public final class ExtractorInput {
    public final byte[] data;
    public long position;
    public long peekPosition;

    public ExtractorInput(byte[] data, long position) {
        this.data = data;
        this.position = position;
        this.peekPosition = position;
    }

    public final long getLength() {
        return this.data.length;
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getPeekPosition() {
        return this.peekPosition;
    }

    public final void resetPeekPosition() {
        this.peekPosition = this.position;
    }

    public final void advancePeekPosition(int length) {
        this.peekPosition += length;
    }

    /** Copies up to length bytes; returns how many, or -1 at the end of the input. */
    public final int peek(byte[] target, int offset, int length) {
        int available = (int) Math.min(length, this.data.length - this.peekPosition);
        if (available <= 0) {
            return -1;
        }
        System.arraycopy(this.data, (int) this.peekPosition, target, offset, available);
        this.peekPosition += available;
        return available;
    }

    public final void peekFully(byte[] target, int offset, int length) {
        System.arraycopy(this.data, (int) this.peekPosition, target, offset, length);
        this.peekPosition += length;
    }
}
