package appcompat;

import graphics.StyleExtractor;
import provider.FontInfoEntry;
import widget.ToolbarItemListener;

/**
 * Kind 6 reads downloaded fonts' styles. As a toolbar's item listener it only carries its host,
 * a ToolbarActionHost.
 */
public final class ActionAdapter implements StyleExtractor, ToolbarItemListener {
    public final Object host;
    public final int kind;

    /**
     * Holds a ToolbarActionHost in the toolbar role; kind 6 selects font style reading.
     */
    public ActionAdapter(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public int getWeight(Object font) {
        // The font must be a FontInfoEntry; anything else throws ClassCastException.
        return ((FontInfoEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontInfoEntry) font).italic;
    }
}
