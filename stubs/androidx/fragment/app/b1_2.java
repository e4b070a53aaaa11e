// Replaces androidx.fragment.app's fragment state manager: the fragment it manages.
package androidx.fragment.app;

public final class b1_2 {
    public final a0_2 c;

    public b1_2(a0_2 fragment) {
        this.c = fragment;
    }
}
