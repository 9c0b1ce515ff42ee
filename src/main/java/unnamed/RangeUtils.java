/*
 * Int range builders.
 */
package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** The ints from `from` up to but not including `to`; empty when to <= from. */
    public static IntSpan until(int from, int to) {
        return new IntSpan(from, to - 1);
    }
}
