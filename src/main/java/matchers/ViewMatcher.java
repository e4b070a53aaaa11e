/*
 * Declares a single yes-or-no test applied to a view.
 */
package matchers;

import android.view.View;

public interface ViewMatcher {
    boolean isInstanceOfAny(View view);
}
