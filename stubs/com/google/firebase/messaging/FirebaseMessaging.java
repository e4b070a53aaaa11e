// Stands in for the messaging SDK's entry point: the app context it works in (context), and the
// executor its background syncs run on (syncExecutor).
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FirebaseMessaging {
    public static ScheduledExecutorService syncExecutor;
    public final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** Runs a background sync task after the delay, on the sync executor made on first use. */
    public static synchronized void enqueueTaskWithDelaySeconds(Runnable task, long delaySeconds) {
        if (syncExecutor == null) {
            syncExecutor = new ScheduledThreadPoolExecutor(1);
        }
        syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
