/*
 * Adapts a SupportActionMode to the platform ActionMode API: each setter writes straight into the
 * wrapped mode's public fields, the getters read them back, and invalidate and finish are
 * forwarded so the support callback runs. The only state of its own is the context used for string
 * resources and menu inflaters.
 */
package actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** A support action mode shown to platform callbacks as an ActionMode. */
public final class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final SupportActionMode supportMode;

    public ActionModeWrapper(Context context, SupportActionMode supportMode) {
        this.context = context;
        this.supportMode = supportMode;
    }

    @Override public void setTitle(CharSequence title) { supportMode.title = title; }
    /**
     * Resource ids are resolved to text at once through the context, so the support mode only ever
     * stores a CharSequence.
     */
    @Override public void setTitle(int resId) { supportMode.title = context.getString(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { supportMode.subtitle = subtitle; }
    @Override public void setSubtitle(int resId) { supportMode.subtitle = context.getString(resId); }
    @Override public void setCustomView(View view) { supportMode.customView = view; }
    @Override public void invalidate() { supportMode.invalidate(); }
    @Override public void finish() { supportMode.finish(); }
    @Override public Menu getMenu() { return supportMode.menu; }
    @Override public CharSequence getTitle() { return supportMode.title; }
    @Override public CharSequence getSubtitle() { return supportMode.subtitle; }
    @Override public View getCustomView() { return supportMode.customView; }
    /**
     * A new inflater is built on every call; it fills whatever menu it is given, such as the one
     * getMenu returns.
     */
    @Override public MenuInflater getMenuInflater() { return new MenuInflater(context); }
}
