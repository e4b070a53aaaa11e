package timeline;

// An item kept in a timeline under its start key.
public final class TimestampedItem {
}
