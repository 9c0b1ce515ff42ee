/*
 * Scope helpers: the last value of a header list.
 */
package unnamed;

import java.util.List;

public final class Scopes {
    private Scopes() {
    }

    public static Object pick(List<?> values) {
        if (values.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return values.get(values.size() - 1);
    }
}
