package viewcompat;

/** Window insets builder from API 30, whose platform builder also takes insets by type. */
public final class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
