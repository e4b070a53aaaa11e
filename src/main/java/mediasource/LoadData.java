/*
 * Immutable record of one media load: its data and track types, the track format, the selection
 * reason with its extra data, and the media time range it covers in milliseconds.
 */
package mediasource;

public final class LoadData {
    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTimeMs;
    public final long endTimeMs;

    /**
     * Values are stored as given. No range check ties startTimeMs to endTimeMs.
     */
    public LoadData(int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long startTimeMs, long endTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
