package service;

/** Delegate of a CompatAdapter of kind 5. */
public interface ServiceHandle {
}
