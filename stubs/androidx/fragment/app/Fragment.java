// Replaces androidx.fragment.app's Fragment: the members the fragment store reads.
package androidx.fragment.app;

import java.util.UUID;

public class Fragment {
    /** Unique id the store keys this fragment by. */
    public String who = UUID.randomUUID().toString();
    /** Added to its manager's list. */
    public boolean added;
    /** Retained across configuration changes. */
    public boolean retainInstance;
    /** Manager of this fragment's child fragments. */
    public final FragmentManager childFragmentManager = new FragmentManager();
}
