package support;

import fontres.FileEntry;
import graphics.StyleExtractor;
import widget.MenuClickListener;

/**
 * Reads font resource entries' styles, and is an action menu view's item click listener whose
 * target is the toolbar.
 */
public final class CallbackAdapter implements StyleExtractor, MenuClickListener {
    /**
     * Used as the toolbar for the menu-click role. The style getters ignore it.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public int getWeight(Object font) {
        // font must be a FileEntry, or the cast throws.
        return ((FileEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FileEntry) font).italic;
    }
}
