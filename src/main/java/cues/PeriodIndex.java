package cues;

import collect.FixedList;
import cue.TimedCues;

public interface PeriodIndex {
    boolean addCues(TimedCues timedCues, long timeUs);

    FixedList getCuesAtTime(long timeUs);

    long getNextChangeTime(long timeUs);

    long getPreviousChangeTime(long timeUs);

    void discardCuesBefore(long timeUs);

    void clear();
}
