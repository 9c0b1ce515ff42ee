/*
 * A source node, kept by a kind 12 ComponentHolder.
 */
package unnamed;

public class SourceNode {
}
