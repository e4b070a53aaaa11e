package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessaging;

import app.util.EventReceiver;

/**
 * The background topic sync. It runs the client's queue once the device is connected; otherwise
 * it registers a connectivity receiver (EventReceiver mode 4), which starts it again.
 */
public final class ConnectivitySyncTask implements Runnable {
    public final FirebaseMessaging firebaseMessaging;
    public final RpcClient client;

    public ConnectivitySyncTask(FirebaseMessaging firebaseMessaging, RpcClient client) {
        this.firebaseMessaging = firebaseMessaging;
        this.client = client;
    }

    public final boolean isConnected() {
        Context context = firebaseMessaging.context;
        // Without the permission the network state can't be read, so the sync is tried anyway.
        if (!MultiStateHolder.getInstance().checkNetworkPermission(context)) {
            return true;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as disconnected.
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        Context context = firebaseMessaging.context;
        PowerManager.WakeLock wakeLock = null;
        // The wake lock is taken only when the permission is held; otherwise the sync runs without
        // one.
        if (MultiStateHolder.getInstance().checkWakeLockPermission(context)) {
            // A partial lock keeps the CPU running, even with the screen off, while the queue is
            // sent.
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:topic-sync");
            wakeLock.acquire();
        }
        try {
            if (isConnected()) {
                client.sync();
            } else {
                // While offline, client.syncing stays true, so syncIfNeeded enqueues no second
                // task until this one runs again.
                new EventReceiver(this).registerConnectivityReceiver();
            }
        } finally {
            // Released in finally, so a throwing sync cannot leave the device held awake.
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }
}
