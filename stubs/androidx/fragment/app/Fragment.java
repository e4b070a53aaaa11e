// Replaces androidx.fragment.app's Fragment: the members the fragment store reads.
package androidx.fragment.app;

import java.util.UUID;

public class Fragment {
    /** Unique id the store keys this fragment by. */
    public String e = UUID.randomUUID().toString();
    /** Added to its manager's list. */
    public boolean x;
    /** Retained across configuration changes. */
    public boolean O;
    /** Manager of this fragment's child fragments. */
    public final FragmentManager H = new FragmentManager();
}
