package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A menu with its submenus opened beside it: showingMenus holds the open ones, root first. */
public final class CascadingPopup {
    /**
     * Runnables posted here run on the main thread.
     */
    public final Handler subMenuHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupMenuInfo> showingMenus = new ArrayList<>();

    /**
     * The root menu starts as entry 0.
     */
    public CascadingPopup(MenuModel root) {
        showingMenus.add(new PopupMenuInfo(root));
    }
}
