/*
 * Hooks a SupportActionMode calls: its invalidate runs onPrepareActionMode with the mode's own
 * menu, and its finish runs onDestroyActionMode.
 */
package actionmode;

import android.view.MenuItem;

import menu.SupportMenuBuilder;

/** The support library's action mode callback. */
public interface SupportCallback {
    boolean onCreateActionMode(SupportActionMode mode, SupportMenuBuilder menu);

    boolean onPrepareActionMode(SupportActionMode mode, SupportMenuBuilder menu);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem item);

    void onDestroyActionMode(SupportActionMode mode);
}
