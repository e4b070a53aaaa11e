package textutil;

/** Kotlin's CharSequence.contains(other, ignoreCase) as compiled code calls it. */
public final class KotlinStrings {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
