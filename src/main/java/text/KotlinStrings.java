package text;

/** Kotlin's CharSequence.isBlank as compiled code calls it. */
public final class KotlinStrings {
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
