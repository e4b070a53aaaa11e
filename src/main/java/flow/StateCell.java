package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flowinternal.NullMarker;

public final class StateCell implements MutableState {
    public static final AtomicReferenceFieldUpdater<StateCell, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "state");

    /** The current value, with null stored as NullMarker.NULL. */
    public volatile Object state;

    public StateCell(Object initial) {
        this.state = initial == null ? NullMarker.NULL : initial;
    }

    /** Replaces the value only if it is still expect (by identity). */
    public boolean updateState(Object expect, Object update) {
        return stateUpdater.compareAndSet(this, expect, update);
    }
}
