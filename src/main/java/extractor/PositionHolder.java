package extractor;

public final class PositionHolder {
    public long position;

    public PositionHolder(long position) {
        this.position = position;
    }
}
