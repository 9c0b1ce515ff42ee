/*
 * List builders: an unmodifiable list and a mutable copy, both in argument order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(items)));
    }

    public static <T> ArrayList<T> mutableListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
