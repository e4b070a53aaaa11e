// Replaces androidx RecyclerView with the one member the app calls: exceptionLabel(), the view's label for
// messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class RecyclerView extends View {
    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * The library's label also names the adapter and layout manager.
     */
    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
