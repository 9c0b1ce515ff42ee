/*
 * Growth rule for the kind 4 pair array: about one and a half times the old length, at least the
 * required length, and Integer.MAX_VALUE once that overflows.
 */
package unnamed;

public final class Capacities {
    private Capacities() {
    }

    public static int expand(int oldLength, int required) {
        int capacity = oldLength + (oldLength >> 1) + 1;
        if (capacity < required) {
            capacity = required;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
