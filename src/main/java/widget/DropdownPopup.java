/*
 * Drop-down list popup anchored to a spinner AdapterView, with its item clicks routed through
 * ItemClickListener. The popup keeps its own reference to the adapter it was last given.
 */
package widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import app.util.ItemClickListener;

/** A spinner's drop-down list; picking an entry selects it in the spinner. */
public final class DropdownPopup extends ListPopupWindow {
    public final AdapterView spinner;
    public ListAdapter adapter;

    public DropdownPopup(Context context, AdapterView spinner) {
        super(context);
        this.spinner = spinner;
        setAnchorView(spinner);
        // The listener is given this popup, so it can reach the spinner and the adapter fields.
        setOnItemClickListener(new ItemClickListener(1, this, null));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Stored after the superclass call, so the field always matches the adapter the popup last
        // received.
        this.adapter = adapter;
    }
}
