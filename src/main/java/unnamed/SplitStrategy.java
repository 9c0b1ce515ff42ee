/*
 * How a kind 14 splitter cuts text: at the characters its matcher accepts. flags is kept as given.
 */
package unnamed;

public class SplitStrategy {
    public final int flags;
    public final SingleCharMatcher matcher;

    public SplitStrategy(int flags, SingleCharMatcher matcher) {
        this.flags = flags;
        this.matcher = matcher;
    }
}
