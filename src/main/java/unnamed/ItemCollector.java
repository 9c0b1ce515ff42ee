/*
 * Collects items in the order added into an ArrayList sized for the expected count.
 */
package unnamed;

import java.util.ArrayList;

public class ItemCollector {
    public final ArrayList<Object> items;

    public ItemCollector(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    public void add(Object item) {
        items.add(item);
    }
}
