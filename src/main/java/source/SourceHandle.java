package source;

/** Delegate of a CompatAdapter of kind 16. */
public interface SourceHandle {
}
