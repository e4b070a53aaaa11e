// Replaces androidx.fragment.app's retained-fragment holder: fragments kept by who.
package androidx.fragment.app;

import java.util.HashMap;

public final class y0_2 {
    public final HashMap<String, a0_2> retained = new HashMap<>();

    /** Drops a retained fragment once it leaves the active set. */
    public void f(a0_2 fragment) {
        retained.remove(fragment.e);
    }
}
