/*
 * Metadata attached to a camera graph.
 */
package unnamed;

public class GraphMetadata {
}
