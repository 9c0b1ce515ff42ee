/*
 * Two objects bound together under a role tag (21: app and use-case components).
 */
package unnamed;

public class PairBinding {
    public final int tag;
    public final Object first;
    public final Object second;

    public PairBinding(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }
}
