/*
 * Matches one character: the delimiter of a kind 14 splitter.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public class SingleCharMatcher extends CharMatcher {
    private final char match;

    public SingleCharMatcher(char match) {
        this.match = match;
    }

    @Override
    public boolean matches(char c) {
        return c == match;
    }
}
