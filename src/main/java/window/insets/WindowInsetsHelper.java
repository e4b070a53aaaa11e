/*
 * Reads the insets of the window currently shown for a context and converts them to an
 * InsetsCompat, reached through the single shared INSTANCE.
 */
package window.insets;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import compat.InsetsCompat;

import runtime.KotlinIntrinsics;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    public final InsetsCompat currentWindowInsets(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // getCurrentWindowMetrics exists only from Android API level 30, so this call needs that
        // level.
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics()
                .getWindowInsets();
        KotlinIntrinsics.checkNotNullExpressionValue(windowInsets, "context.getSystemService\u2026indowMetrics.windowInsets");
        return InsetsCompat.toInsetsCompat(windowInsets, null);
    }
}
