/*
 * List helpers: the first element, and a copy without it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ListUtils {
    private ListUtils() {
    }

    public static Object first(List<?> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static List<?> tail(List<?> list) {
        return new ArrayList<>(list.subList(1, list.size()));
    }
}
