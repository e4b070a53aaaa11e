package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the device awake while wakeful intents are handled: each acquire marks its intent and
 * takes a count on one shared wake lock, and release gives the count back once per marked intent.
 */
public final class IntentTracker {
    public static final String WAKEFUL_EXTRA = "app.core.IntentTracker.wakeful";
    public static PowerManager.WakeLock wakeLock;

    public static synchronized void acquire(Context context, Intent intent) {
        // One lock is created on the first acquire and reused; it is reference counted, so each
        // acquire needs one release.
        if (wakeLock == null) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:wakeful-intent");
        }
        // The extra marks this intent as owning one count on the lock.
        intent.putExtra(WAKEFUL_EXTRA, true);
        wakeLock.acquire();
    }

    public static synchronized void release(Intent intent) {
        // Intents never passed to acquire lack the extra and release nothing.
        if (intent.getBooleanExtra(WAKEFUL_EXTRA, false)) {
            // Removing the mark first makes a second release of the same intent a no-op.
            intent.removeExtra(WAKEFUL_EXTRA);
            wakeLock.release();
        }
    }
}
