package target;

/** Delegate of a CompatAdapter of kind 17. */
public interface TargetHandle {
}
