// Replaces androidx.fragment.app's fragment state manager: the fragment it manages.
package androidx.fragment.app;

public final class FragmentStateManager {
    public final Fragment fragment;

    public FragmentStateManager(Fragment fragment) {
        this.fragment = fragment;
    }
}
