package styleable;

import com.meshilogic.onlinetcs.cc.R;

/**
 * Readers index this array by position, so new entries must be appended, not reordered.
 */
public final class StateAttrs {
    /**
     * Color state list item: 0 android:color, 1 android:alpha, 2 android:lStar, 3 app alpha,
     * 4 app lStar. Built here because android:lStar (API 31) is newer than the framework that
     * compiles res/, so no declare-styleable can name it.
     */
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
