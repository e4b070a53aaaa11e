package factories;

/** A service factory the service loader's iterator yields. */
public interface ServiceFactory {
}
