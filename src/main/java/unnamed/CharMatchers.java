/*
 * Character matchers. DEFAULT matches nothing, so trimming with it keeps every piece as it is.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class CharMatchers {
    public static final CharMatcher DEFAULT = CharMatcher.none();

    private CharMatchers() {
    }
}
