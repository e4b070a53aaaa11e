package styles;

import com.meshilogic.onlinetcs.cc.R;

/**
 * This is only an alias. The indices come from the generated R.
 */
public final class StyleableIds {
    /** Indices 0..10 as AttributeValue.parseAttributes reads them (res/values/ui.xml). */
    public static final int[] attributes = R.styleable.CustomAttribute;
}
