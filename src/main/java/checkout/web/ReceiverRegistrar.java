package checkout.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Registration from API 33, which needs the exported flag: both broadcasts come from other apps. */
public final class ReceiverRegistrar {

    /**
     * Both receivers are registered as exported so that broadcasts sent by other apps reach them.
     */
    public static void registerPermissionSmsReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerSmsRetrieverReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
