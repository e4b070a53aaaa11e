package menu;

import android.view.Menu;

/** The support library's menu; MenuWrapper shows one to platform callbacks. */
public interface SupportMenuBuilder extends Menu {
}
