// Replaces com.google.android.material.textfield.TextInputLayout: a text field layout with an end
// icon, with the members the end icon clicks use.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The end icon. */
    public final ImageButton endIconView;
    /** The end icon's tint by state; null leaves the icon untinted. */
    public ColorStateList endIconTintList;

    public TextInputLayout(Context context) {
        super(context);
        // The layout takes on its field's states (focused, ...), which the end icon tint follows.
        setAddStatesFromChildren(true);
        endIconView = new ImageButton(context);
        addView(endIconView);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    /** Tints the icon with the tint's colour for the layout's current state. */
    public void applyEndIconTint(ImageButton iconView, ColorStateList tint) {
        if (iconView.getDrawable() == null || tint == null) {
            return;
        }
        int color = tint.getColorForState(getDrawableState(), tint.getDefaultColor());
        iconView.setImageTintList(ColorStateList.valueOf(color));
    }
}
