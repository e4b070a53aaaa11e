/*
 * Declares an empty final type with no state or behaviour.
 */
package media;

public final class TypedEntry {
}
