/*
 * Listens to a graph for frame timestamps and hands them to the tracker.
 */
package unnamed;

public class TimestampListener implements GraphListener {
    public final GraphState graphState;
    public final TimestampTracker timestampTracker;

    public TimestampListener(GraphState graphState, TimestampTracker timestampTracker) {
        this.graphState = graphState;
        this.timestampTracker = timestampTracker;
    }
}
