package app.util;

import android.content.DialogInterface;

/** A list dialog's item settings. */
public final class DialogParams {
    /**
     * May be null; keepOpen separately decides whether a pick closes the dialog.
     */
    public DialogInterface.OnClickListener itemClickListener;
    /** Keeps the dialog open after an item is picked. */
    public boolean keepOpen;
}
