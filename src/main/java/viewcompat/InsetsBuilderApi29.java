package viewcompat;

import android.view.WindowInsets;

/** Window insets builder on API 29, over the platform builder. */
public class InsetsBuilderApi29 extends InsetsBuilderBase {
    public final WindowInsets.Builder platformBuilder = new WindowInsets.Builder();
}
