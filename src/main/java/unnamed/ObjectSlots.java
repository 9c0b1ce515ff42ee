/*
 * Six untyped slots that a component fills and ComponentHolder.get reads back by position.
 */
package unnamed;

public class ObjectSlots {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
}
