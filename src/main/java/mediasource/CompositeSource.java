package mediasource;

import java.util.concurrent.CopyOnWriteArrayList;

import drm.DrmEventDispatcher;

/**
 * A source made of child sources. Child events reach the composite's listeners after the child's
 * window index, period and media times are mapped into the composite's own.
 */
public abstract class CompositeSource {
    public final MediaEventDispatcher eventDispatcher = new MediaEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);

    public final MediaEventDispatcher createEventDispatcher(PeriodId periodId) {
        // Shares the composite's listener list, so listeners added later also hear this
        // dispatcher; the window index is fixed at 0.
        return new MediaEventDispatcher(this.eventDispatcher.listeners, 0, periodId);
    }

    /** The composite's period for the child's, or null when the child period is not exposed. */
    public abstract PeriodId mapChildPeriodId(Object child, PeriodId childPeriodId);

    public int mapWindowIndex(int childWindowIndex, Object child) {
        // By default the child's window index is kept; subclasses override to remap it.
        return childWindowIndex;
    }

    /**
     * By default media time passes through unchanged.
     */
    public long mapMediaTime(Object child, long mediaTimeMs) {
        return mediaTimeMs;
    }
}
