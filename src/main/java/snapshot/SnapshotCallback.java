package snapshot;

import android.graphics.Bitmap;

/**
 * Receives a map snapshot; the bitmap is null when none could be taken.
 */
public interface SnapshotCallback {
    /**
     * Implementations must check for null before drawing or saving the bitmap.
     */
    void onSnapshotTaken(Bitmap bitmap);
}
