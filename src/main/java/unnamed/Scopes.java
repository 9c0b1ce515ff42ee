/*
 * Scope helpers: the last value of a header list, and a new scope over a context.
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

    public static ScopeHandle create(ContextPart context) {
        return new ScopeHandle(context);
    }
}
