package components;

/** A value a kind-0 provider hands out as it is. */
public interface ProvidedValue {
}
