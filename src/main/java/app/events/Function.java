/*
 * A one-method mapping from an object to a result, used here for cursor readers.
 */
package app.events;

public interface Function {
    Object apply(Object obj);
}
