package drm;

import mediasource.PeriodId;

public interface DrmEventListener {
    void notifyLoadStarted(int windowIndex, PeriodId periodId);

    void notifyLoadFailed(int windowIndex, PeriodId periodId, Exception error);

    void notifyDrmSessionAcquired(int windowIndex, PeriodId periodId, int state);

    void notifyDrmSessionReleased(int windowIndex, PeriodId periodId);

    void notifyLoadCanceled(int windowIndex, PeriodId periodId);

    void notifyLoadRetried(int windowIndex, PeriodId periodId);
}
