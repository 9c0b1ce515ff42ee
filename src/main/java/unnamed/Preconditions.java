/*
 * State check that throws IllegalStateException, and a one-element list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static List singleList(Object item) {
        return Collections.singletonList(item);
    }
}
