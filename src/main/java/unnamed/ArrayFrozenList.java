/*
 * A FrozenList over its own array.
 */
package unnamed;

public final class ArrayFrozenList extends FrozenList {
    /**
     * The constructor keeps the caller's array itself, so later writes to that array show through
     * get.
     */
    private final Object[] elements;

    ArrayFrozenList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        // Out-of-range indexes fail with the array's own bounds exception.
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
