/*
 * Processes capture requests of a graph under its lock.
 */
package unnamed;

public class RequestProcessor {
    public final GraphLock graphLock;
    public final GraphListeners listeners;
    public final CameraStatusMonitor statusMonitor;

    public RequestProcessor(GraphLock graphLock, GraphListeners listeners, CameraStatusMonitor statusMonitor) {
        this.graphLock = graphLock;
        this.listeners = listeners;
        this.statusMonitor = statusMonitor;
    }
}
