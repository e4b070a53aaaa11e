/*
 * Registers a mode 0 EventReceiver so that power-save changes (kind 0), or time, timezone and
 * minute-tick broadcasts (any other kind), reach the host UiDelegate. Subclasses must be
 * SystemStateRegistrar, because register casts this to read kind.
 */
package app.util;

import android.content.IntentFilter;

public abstract class ReceiverRegistrar {
    public EventReceiver receiver;
    public final UiDelegate host;

    public ReceiverRegistrar(UiDelegate host) {
        this.host = host;
    }

    public abstract int getReceiverKind();

    public final void register() {
        // Unregistering first prevents a double registration; because unregister nulls receiver,
        // every call builds a fresh receiver.
        unregister();
        IntentFilter intentFilter;
        switch (((SystemStateRegistrar)this).kind) {
            case 0:
                intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                break;
            default:
                intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_SET");
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter.addAction("android.intent.action.TIME_TICK");
        }

        if(intentFilter.countActions() == 0) {
            return;
        }

        if (receiver == null) {
            this.receiver = new EventReceiver(this, 0);
        }

        this.host.context.registerReceiver(receiver, intentFilter);
    }

    public final void unregister() {
        if (receiver != null) {
            try {
                this.host.context.unregisterReceiver(this.receiver);
            }
            catch (IllegalArgumentException ignored) {}
            this.receiver = null;
        }
    }
}
