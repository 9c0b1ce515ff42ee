/*
 * Tracks frame timestamps of a graph.
 */
package unnamed;

public class TimestampTracker {
}
