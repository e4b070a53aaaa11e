package app.util;

import android.content.Context;

/** The UI whose day/night state follows system changes (see SystemStateRegistrar). */
public abstract class UiDelegate {
    public final Context context;

    /**
     * Fixed for the delegate's life; subclasses read it directly.
     */
    public UiDelegate(Context context) {
        this.context = context;
    }

    /** Re-applies the UI state after a system change. */
    public abstract void refresh(boolean allowRecreation, boolean force);
}
