/*
 * The name part of a context, e.g. CXCP-Graph. KEY is the key a context keeps its name under.
 */
package unnamed;

public class ContextName implements ContextPart {
    public static final Object KEY = ContextName.class;
    public final String name;

    public ContextName(String name) {
        this.name = name;
    }
}
