package app.util;

import android.view.Window;

/** A toolbar standing as a window's action bar: its items go to the window's callback. */
public final class ToolbarActionHost {
    public final Window.Callback windowCallback;

    public ToolbarActionHost(Window.Callback windowCallback) {
        // Fixed for the host's life; every toolbar item reaches this callback.
        this.windowCallback = windowCallback;
    }
}
