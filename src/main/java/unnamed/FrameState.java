/*
 * Frame state of a graph.
 */
package unnamed;

public class FrameState {
}
