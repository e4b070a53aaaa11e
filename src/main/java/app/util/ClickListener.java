/*
 * Routes one View click to a widget action chosen by the integer type fixed at construction, with
 * target holding the object that action works on. onClick casts target to the class its type
 * expects, so a listener built with a mismatched pair fails with ClassCastException on its first
 * click. Type 0 drives dialog buttons, 1 collapses a toolbar's expanded action view and 3 flips a
 * calendar selector. Type 4, 5 and the default branch act on a TextInputLayout: clearing its text,
 * toggling a dropdown, or toggling password masking.
 */
package app.util;

import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import endicon.ClearTextHandler;
import endicon.DropdownMenuHandler;
import endicon.PasswordToggleHandler;
import widget.ExpandedItemHolder;

public final class ClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick; values without their own case, 2 among them, run the
     * password-toggle default branch.
     */
    public final int type;

    public ClickListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        Message message;
        switch (type) {
            case 0:
                DialogController dialog = (DialogController) target;
                message = null;
                // Each stored button message is copied with Message.obtain before sending, because
                // a sent Message is recycled after handling and the stored one must survive later
                // clicks. If the view matches no button, or that button has no message, message
                // ends null and nothing is sent here.
                if (view == dialog.firstButton && (message = dialog.firstButtonMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == dialog.secondButton && (message = dialog.secondButtonMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == dialog.thirdButton && (message = dialog.thirdButtonMessage) != null) {
                    message = Message.obtain(message);
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // Whatever button was pressed, message code 1 carrying the dialog object goes to
                // the dialog's handler, queued after the button's own message.
                dialog.handler.obtainMessage(1, dialog.dialog).sendToTarget();
                return;
            case 1: {
                menu.ExpandableMenuItem expandedItem;
                // A toolbar with no expanded presenter, or a presenter with no expanded item,
                // makes this a no-op.
                ExpandedItemHolder holder = ((Toolbar) target).expandedMenuPresenter;
                expandedItem = holder == null ? null : holder.expandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }

                return;
            }
            case 3:
                com.google.android.material.datepicker.MaterialCalendar calendar = (com.google.android.material.datepicker.MaterialCalendar) target;
                int selector = calendar.calendarSelector;
                // Only selector values 1 and 2 are swapped, e.g. 2 becomes 1; any other value is
                // left as it is.
                if (selector == 2) {
                    calendar.setSelector(1);
                }
                else if (selector == 1) {
                    calendar.setSelector(2);
                }

                return;
            case 4:
                ClearTextHandler clearTextHandler = (ClearTextHandler) target;
                Editable editable = clearTextHandler.textInputLayout.getEditText().getText();
                if (editable != null) {
                    editable.clear();
                }

                // The end icon's tint is re-applied once the text has changed.
                TextInputLayout textInputLayout = clearTextHandler.textInputLayout;
                textInputLayout.applyEndIconTint(textInputLayout.endIconView, textInputLayout.endIconTintList);
                return;
            case 5: {
                DropdownMenuHandler dropdownHandler = (DropdownMenuHandler) target;
                EditText editText = dropdownHandler.textInputLayout.getEditText();
                // The layout's edit text must be an AutoCompleteTextView for this cast to hold.
                DropdownMenuHandler.toggleDropdown(dropdownHandler, (AutoCompleteTextView) editText);
                return;
            }
            default: {
                PasswordToggleHandler passwordHandler = (PasswordToggleHandler) target;
                EditText editText = passwordHandler.textInputLayout.getEditText();
                if (editText != null) {
                    // The cursor end is saved first because swapping the transformation method
                    // re-sets the text and can move the cursor; -1, meaning no selection, is not
                    // restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // A masked field is unmasked by removing the transformation, and an unmasked
                    // one is masked again.
                    boolean passwordMasked = PasswordToggleHandler.isPasswordMasked(passwordHandler);
                    if (passwordMasked) {
                        editText.setTransformationMethod(null);
                    }
                    else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }

                    TextInputLayout textInputLayout2 = passwordHandler.textInputLayout;
                    textInputLayout2.applyEndIconTint(textInputLayout2.endIconView, textInputLayout2.endIconTintList);
                }
            }
        }
    }
}
