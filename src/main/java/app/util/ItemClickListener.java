/*
 * Forwards a list item click either to a dialog's item listener (kind 0) or, for any other kind,
 * to a dropdown popup's spinner, with source and data holding the objects each path casts to.
 */
package app.util;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import widget.DropdownPopup;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object source;
    public final Object data;

    public ItemClickListener(int kind, Object source, Object data) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                DialogParams params = (DialogParams) source;
                DialogInterface.OnClickListener onClickListener = params.itemClickListener;
                DialogController dialog = (DialogController)this.data;

                onClickListener.onClick(dialog.dialog, index);
                // The dialog closes after the item callback has run, unless the params ask to keep
                // it open.
                if (!params.keepOpen) {
                    dialog.dialog.close();
                }

                return;
            }
            default: {
                DropdownPopup popup = (DropdownPopup) source;
                popup.spinner.setSelection(index);
                AdapterView.OnItemClickListener listener = popup.spinner.getOnItemClickListener();
                // The spinner's own item click fires only when it has a listener and passes the
                // adapter's id for that position; the popup is dismissed either way.
                if (listener != null) {
                    popup.spinner.performItemClick(view, index, popup.adapter.getItemId(index));
                }

                popup.dismiss();
            }
        }
    }
}
