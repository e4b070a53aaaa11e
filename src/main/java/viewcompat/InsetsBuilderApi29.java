package viewcompat;

/** Window insets builder on API 29, the first with a platform WindowInsets.Builder. */
public class InsetsBuilderApi29 extends InsetsBuilderBase {
}
