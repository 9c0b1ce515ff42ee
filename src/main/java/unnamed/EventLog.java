/*
 * A log of graph events holding at most capacity entries.
 */
package unnamed;

public class EventLog {
    public final int capacity;

    public EventLog(int capacity) {
        this.capacity = capacity;
    }
}
