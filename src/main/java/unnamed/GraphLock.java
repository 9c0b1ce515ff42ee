/*
 * Lock of a camera graph.
 */
package unnamed;

public class GraphLock {
}
