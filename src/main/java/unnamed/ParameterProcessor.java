/*
 * Applies capture parameters of a graph under its lock.
 */
package unnamed;

public class ParameterProcessor {
    public final GraphLock graphLock;
    public final GraphListeners listeners;
    public final CameraStatusMonitor statusMonitor;

    public ParameterProcessor(GraphLock graphLock, GraphListeners listeners, CameraStatusMonitor statusMonitor) {
        this.graphLock = graphLock;
        this.listeners = listeners;
        this.statusMonitor = statusMonitor;
    }
}
