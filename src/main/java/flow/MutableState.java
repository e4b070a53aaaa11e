package flow;

/** A state holder whose value can be replaced; StateCell is the implementation. */
public interface MutableState {
}
