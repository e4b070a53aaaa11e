package media;

import android.content.Context;
import android.content.IntentFilter;

import app.util.EventReceiver;
import support.ValueCallback;

/**
 * Network type codes: 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 ethernet,
 * 8 other, 9 5G standalone, 10 5G non-standalone.
 */
public final class NetworkStateObserver {
    /**
     * Starts at 0 (unknown), so a first report of any other type reaches the listener.
     */
    public int networkType;
    public final ValueCallback listener;

    public NetworkStateObserver(Context context, ValueCallback listener) {
        this.listener = listener;
        context.registerReceiver(new EventReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    // The listener hears only changes of type.
    public static void updateNetworkType(NetworkStateObserver observer, int networkType) {
        // Compare and set happen under the lock; the listener is called outside it, so it never
        // runs while the lock is held.
        synchronized (observer) {
            if (observer.networkType == networkType) {
                return;
            }
            observer.networkType = networkType;
        }
        observer.listener.accept(networkType);
    }
}
