package registry;

/** An entry a MultiStateHolder of kind 20 is registered with. */
public interface RegistryEntry {
}
