/*
 * An empty final type that dispatchers pass along without reading.
 */
package mediasource;

public final class LoadInfo {
}
