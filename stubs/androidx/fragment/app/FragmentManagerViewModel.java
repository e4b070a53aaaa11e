// Replaces androidx.fragment.app's retained-fragment holder: fragments kept by who.
package androidx.fragment.app;

import java.util.HashMap;

public final class FragmentManagerViewModel {
    public final HashMap<String, Fragment> retained = new HashMap<>();

    /** Drops a retained fragment once it leaves the active set. */
    public void removeRetainedFragment(Fragment fragment) {
        retained.remove(fragment.who);
    }
}
