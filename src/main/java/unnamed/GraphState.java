/*
 * State of one camera graph: properties, config, event log and the controller provider, which it
 * never resolves while being built. It owns the graph's FrameState.
 */
package unnamed;

public class GraphState {
    public final CameraProperties properties;
    public final GraphConfig graphConfig;
    public final EventLog eventLog;
    public final LazyProvider controller;
    public final FrameState frameState = new FrameState();

    public GraphState(CameraProperties properties, GraphConfig graphConfig, EventLog eventLog, LazyProvider controller) {
        this.properties = properties;
        this.graphConfig = graphConfig;
        this.eventLog = eventLog;
        this.controller = controller;
    }
}
