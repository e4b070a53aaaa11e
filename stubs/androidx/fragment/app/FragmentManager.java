// Replaces androidx.fragment.app's FragmentManager: its fragment store (MultiStateHolder kind 7),
// whose fourth slot holds the retained fragments.
package androidx.fragment.app;

import app.core.MultiStateHolder;

public final class FragmentManager {
    public final MultiStateHolder fragmentStore = new MultiStateHolder(7);

    public FragmentManager() {
        fragmentStore.fourth = new FragmentManagerViewModel();
    }
}
