package endicon;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** The drop-down arrow end icon of a text field whose field is an AutoCompleteTextView. */
public final class DropdownMenuHandler {
    public final TextInputLayout textInputLayout;

    public DropdownMenuHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Closes the suggestions if they show, else focuses the field and shows them. */
    public static void toggleDropdown(DropdownMenuHandler handler, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.requestFocus();
            editText.showDropDown();
        }
    }
}
