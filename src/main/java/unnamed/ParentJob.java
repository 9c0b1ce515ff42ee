/*
 * A job in a context; parent is the job it is a child of, or null for a root job.
 */
package unnamed;

public class ParentJob implements ContextPart {
    public final PipeJob parent;

    public ParentJob(PipeJob parent) {
        this.parent = parent;
    }
}
