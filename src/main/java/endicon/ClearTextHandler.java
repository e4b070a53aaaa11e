package endicon;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a text field. */
public final class ClearTextHandler {
    public final TextInputLayout textInputLayout;

    public ClearTextHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
