package endicon;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The show/hide password end icon of a text field. */
public final class PasswordToggleHandler {
    public final TextInputLayout textInputLayout;

    public PasswordToggleHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public static boolean isPasswordMasked(PasswordToggleHandler handler) {
        EditText editText = handler.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
