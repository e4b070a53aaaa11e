package support;

public final class ByteArrayBuffer {
    public final byte[] data;
    // Count of valid bytes at the start of data.
    public int limit;

    public ByteArrayBuffer(int size) {
        this.data = new byte[size];
        // A new buffer counts all size bytes as valid until setLimit lowers the limit.
        this.limit = size;
    }

    /**
     * No bounds check is made here, so keep limit within 0..data.length.
     */
    public final void setLimit(int limit) {
        this.limit = limit;
    }
}
