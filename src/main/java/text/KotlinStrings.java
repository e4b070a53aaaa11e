package text;

/** Kotlin's CharSequence.isBlank as compiled code calls it. */
public final class KotlinStrings {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
