/*
 * Two context parts joined into one context; combine builds it.
 */
package unnamed;

public final class Contexts implements ContextPart {
    public final ContextPart first;
    public final ContextPart second;

    private Contexts(ContextPart first, ContextPart second) {
        this.first = first;
        this.second = second;
    }

    public static ContextPart combine(ContextPart first, ContextPart second) {
        return new Contexts(first, second);
    }
}
