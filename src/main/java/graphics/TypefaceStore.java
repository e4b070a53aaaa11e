package graphics;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.util.CompatAdapter;

/** Loads typefaces from font files, and caches those made from resources. */
public final class TypefaceStore {
    public static final CompatAdapter impl = new CompatAdapter(6);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /** The cache key: the resource and the style asked for. */
    public static String createResourceUid(Resources resources, int resourceId, String fileName, int cookie, int style) {
        return resources.getResourcePackageName(resourceId) + '/' + fileName + '/' + cookie + '/' + resourceId + '/' + style;
    }
}
