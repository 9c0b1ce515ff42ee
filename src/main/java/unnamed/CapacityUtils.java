/*
 * Growth of array-backed builders.
 */
package unnamed;

public final class CapacityUtils {
    private CapacityUtils() {
    }

    /** oldCapacity while minCapacity fits in it, else about one and a half times as much, at least minCapacity. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
    }
}
