package actions;

/** R8-merged class; BufferPools creates kind 10. */
public final class IndexedAction {
    /**
     * Fixed at construction; callers branch on it to pick the behaviour.
     */
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
