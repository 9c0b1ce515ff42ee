/*
 * A list that cannot be changed once built.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

public abstract class FrozenList extends AbstractList<Object> {
    /** A FrozenList of the first count elements of the array. */
    public static ArrayFrozenList fromArray(int count, Object[] elements) {
        return new ArrayFrozenList(Arrays.copyOf(elements, count));
    }
}
