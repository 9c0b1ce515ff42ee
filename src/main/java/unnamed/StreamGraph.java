/*
 * Streams and outputs of a graph.
 */
package unnamed;

public class StreamGraph {
}
