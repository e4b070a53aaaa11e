package cue;

import collect.FixedList;

public final class TimedCues {
    public final FixedList cues;
    public final long startTimeUs;
    // -9223372036854775807L (unset) keeps the cues until the next entry starts.
    public final long endTimeUs;

    public TimedCues(FixedList cues, long startTimeUs, long endTimeUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
