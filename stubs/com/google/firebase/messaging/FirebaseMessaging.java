// Stands in for the messaging SDK's entry point: the app context it works in (b), and the
// executor its background syncs run on (l).
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FirebaseMessaging {
    public static ScheduledExecutorService l;
    public final Context b;

    public FirebaseMessaging(Context context) {
        this.b = context;
    }

    /** Runs a background sync task after the delay, on the sync executor made on first use. */
    public static synchronized void b(Runnable task, long delaySeconds) {
        if (l == null) {
            l = new ScheduledThreadPoolExecutor(1);
        }
        l.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
