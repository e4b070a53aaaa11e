/*
 * Callbacks reporting a media load for a window index and period; four also take LoadInfo, while
 * the completed and discarded calls take LoadData only.
 */
package mediasource;

import java.io.IOException;

public interface MediaEventListener {
    void notifyDataLoaded(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void notifyLoadProgress(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void notifyLoadFinished(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    /**
     * Adds the IOException and whether the load was canceled.
     */
    void notifyLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);

    void notifyLoadCompleted(int windowIndex, PeriodId periodId, LoadData loadData);

    void notifyLoadDiscarded(int windowIndex, PeriodId periodId, LoadData loadData);
}
