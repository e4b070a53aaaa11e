package viewcompat;

/** Window insets builder below API 29, where the platform has no WindowInsets.Builder. */
public class InsetsBuilderBase {
}
