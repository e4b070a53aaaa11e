package handlers;

/** A service the service loader's iterator yields. */
public interface ServiceHandler {
}
