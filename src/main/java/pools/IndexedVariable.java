package pools;

/** Element type of the solver cache's variable table (MultiStateHolder kind 2). */
public final class IndexedVariable {
}
