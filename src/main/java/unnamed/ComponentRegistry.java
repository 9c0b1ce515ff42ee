/*
 * Registry of a camera pipe; parent is the pipe component its graphs' controllers are built under.
 */
package unnamed;

public class ComponentRegistry {
    public final PipeComponent parent;

    public ComponentRegistry(PipeComponent parent) {
        this.parent = parent;
    }
}
