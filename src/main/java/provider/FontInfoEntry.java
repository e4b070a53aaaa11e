package provider;

import android.net.Uri;

/** A font file offered by a font provider, read from uri. */
public final class FontInfoEntry {
    /**
     * All fields are final, so an entry never changes once built.
     */
    public final Uri uri;
    public final int weight;
    public final boolean italic;

    public FontInfoEntry(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
