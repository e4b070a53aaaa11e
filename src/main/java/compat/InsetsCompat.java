/*
 * Wraps WindowInsets unchanged; toInsetsCompat ignores its view argument.
 */
package compat;

import android.view.View;
import android.view.WindowInsets;

/** A window's insets in a compat wrapper. */
public final class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsCompat toInsetsCompat(WindowInsets insets, View view) {
        return new InsetsCompat(insets);
    }
}
