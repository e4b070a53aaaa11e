/*
 * Sends media load events out to a listener list that dispatchers can share. Each dispatch method
 * loops over the listeners and calls the matching notify method, tagged with this dispatcher's
 * fixed window index and period. CompositeSource builds per-period dispatchers over its own list,
 * so a listener added once is reached from each of them.
 */
package mediasource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

// Sends media events to every listener, tagged with this dispatcher's window index and period.
public final class MediaEventDispatcher {
    /**
     * Iterating a copy-on-write list walks a snapshot. Listeners added or removed during a
     * dispatch take effect from the next event, and no ConcurrentModificationException arises.
     */
    public final CopyOnWriteArrayList<MediaEventListener> listeners;
    public final int windowIndex;
    /**
     * The period may be null, as in CompositeSource's base dispatcher, and listeners receive it
     * unchanged.
     */
    public final PeriodId mediaPeriodId;

    public MediaEventDispatcher(CopyOnWriteArrayList<MediaEventListener> listeners, int windowIndex, PeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void dispatchDataLoaded(LoadInfo loadInfo, LoadData loadData) {
        // An exception thrown by one listener ends the loop, so the listeners after it miss that
        // event.
        for (MediaEventListener listener : this.listeners) {
            listener.notifyDataLoaded(this.windowIndex, this.mediaPeriodId, loadInfo, loadData);
        }
    }

    public final void dispatchLoadProgress(LoadInfo loadInfo, LoadData loadData) {
        for (MediaEventListener listener : this.listeners) {
            listener.notifyLoadProgress(this.windowIndex, this.mediaPeriodId, loadInfo, loadData);
        }
    }

    public final void dispatchLoadFinished(LoadInfo loadInfo, LoadData loadData) {
        for (MediaEventListener listener : this.listeners) {
            listener.notifyLoadFinished(this.windowIndex, this.mediaPeriodId, loadInfo, loadData);
        }
    }

    /**
     * The error and the canceled flag are only passed on, and the dispatcher itself does not
     * rethrow the error.
     */
    public final void dispatchLoadError(LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        for (MediaEventListener listener : this.listeners) {
            listener.notifyLoadError(this.windowIndex, this.mediaPeriodId, loadInfo, loadData, error, wasCanceled);
        }
    }

    /**
     * Completed and discarded events carry the load data but no LoadInfo.
     */
    public final void dispatchLoadCompleted(LoadData loadData) {
        for (MediaEventListener listener : this.listeners) {
            listener.notifyLoadCompleted(this.windowIndex, this.mediaPeriodId, loadData);
        }
    }

    public final void dispatchLoadDiscarded(LoadData loadData) {
        for (MediaEventListener listener : this.listeners) {
            listener.notifyLoadDiscarded(this.windowIndex, this.mediaPeriodId, loadData);
        }
    }
}
