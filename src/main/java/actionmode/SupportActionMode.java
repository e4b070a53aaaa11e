package actionmode;

import android.view.View;

import menu.SupportMenuBuilder;

/** The support library's action mode: its title bar contents, its menu, and its callback. */
public final class SupportActionMode {
    public final SupportMenuBuilder menu;
    public final SupportCallback callback;
    public CharSequence title, subtitle;
    public View customView;

    public SupportActionMode(SupportMenuBuilder menu, SupportCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }

    /** Lets the callback update the menu. */
    public void invalidate() {
        // Every invalidate passes the same menu instance again, so the callback must update
        // existing items rather than expect a fresh menu.
        callback.onPrepareActionMode(this, menu);
    }

    public void finish() {
        // Only the callback is told; title, menu and custom view are left as they are.
        callback.onDestroyActionMode(this);
    }
}
