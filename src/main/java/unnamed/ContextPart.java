/*
 * A part of a scope's context (a job, a dispatcher or a name); parts join into larger contexts.
 */
package unnamed;

public interface ContextPart {
    default ContextPart plus(ContextName name) {
        return Contexts.combine(this, name);
    }
}
