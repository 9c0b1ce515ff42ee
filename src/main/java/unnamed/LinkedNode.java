/*
 * A node that points back at the kind 12 ComponentHolder holding it.
 */
package unnamed;

public class LinkedNode {
    public ComponentHolder holder;
}
