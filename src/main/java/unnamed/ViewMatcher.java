/*
 * A test on a view, for findViewInTree.
 */
package unnamed;

import android.view.View;

public interface ViewMatcher {
    boolean matches(View view);
}
