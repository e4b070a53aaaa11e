package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import mediasource.PeriodId;

// Sends DRM events to every listener, tagged with this dispatcher's window index and period.
public final class DrmEventDispatcher {
    public final CopyOnWriteArrayList<DrmEventListener> listeners;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<DrmEventListener> listeners, int windowIndex, PeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void dispatchLoadStarted() {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyLoadStarted(this.windowIndex, this.mediaPeriodId);
        }
    }

    public final void dispatchLoadFailed(Exception error) {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyLoadFailed(this.windowIndex, this.mediaPeriodId, error);
        }
    }

    public final void dispatchSessionAcquired(int state) {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyDrmSessionAcquired(this.windowIndex, this.mediaPeriodId, state);
        }
    }

    public final void dispatchSessionReleased() {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyDrmSessionReleased(this.windowIndex, this.mediaPeriodId);
        }
    }

    public final void dispatchLoadCanceled() {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyLoadCanceled(this.windowIndex, this.mediaPeriodId);
        }
    }

    public final void dispatchLoadRetried() {
        for (DrmEventListener listener : this.listeners) {
            listener.notifyLoadRetried(this.windowIndex, this.mediaPeriodId);
        }
    }
}
