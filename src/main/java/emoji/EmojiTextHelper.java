package emoji;

import android.widget.TextView;

/** Emoji support for a text view. */
public final class EmojiTextHelper {
    public final TextView textView;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
    }
}
