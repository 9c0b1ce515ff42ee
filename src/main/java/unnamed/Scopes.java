/*
 * Scope helpers: a new scope over a context.
 */
package unnamed;

public final class Scopes {
    private Scopes() {
    }

    public static ScopeHandle create(ContextPart context) {
        return new ScopeHandle(context);
    }
}
