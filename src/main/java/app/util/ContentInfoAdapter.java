package app.util;

import android.content.ClipDescription;
import android.net.Uri;

/** Content from an input method below API 25, which has no InputContentInfo (kind 5). */
public final class ContentInfoAdapter {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    /**
     * Values are stored as given, with no null or range checks.
     */
    public ContentInfoAdapter(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
