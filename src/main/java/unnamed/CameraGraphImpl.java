/*
 * A camera graph: config, properties, listeners, state, surfaces, controller, timestamps, audio
 * restrictions, metadata, request and parameter processors, lock, status monitor and lifecycle.
 */
package unnamed;

/**
 * The graph joins all of its parts in final fields. Several of these also appear inside
 * controller, which holds its own config, listeners, state, surface tracker, status monitor and
 * metadata.
 */
public class CameraGraphImpl {
    public final GraphConfig graphConfig;
    public final CameraProperties properties;
    /**
     * listeners and sameListeners share one type. A swapped argument order in the constructor
     * compiles silently, so their positions must be kept.
     */
    public final GraphListeners listeners;
    public final GraphListeners sameListeners;
    public final GraphState graphState;
    public final SurfaceTracker surfaceTracker;
    /**
     * The controller is what opens the camera and creates sessions for this graph; the graph
     * itself only holds it.
     */
    public final CameraController controller;
    public final TimestampListener timestampListener;
    public final TimestampTracker timestampTracker;
    public final AudioRestrictions audioRestrictions;
    public final GraphMetadata metadata;
    public final RequestProcessor requestProcessor;
    public final ParameterProcessor parameterProcessor;
    public final GraphLock graphLock;
    public final CameraStatusMonitor statusMonitor;
    public final GraphLifecycle lifecycle;

    /**
     * The constructor stores sixteen references without checks. Because two of them share the
     * GraphListeners type, callers must match the parameter order exactly.
     */
    public CameraGraphImpl(GraphConfig graphConfig, CameraProperties properties, GraphListeners listeners, GraphListeners sameListeners, GraphState graphState, SurfaceTracker surfaceTracker, CameraController controller, TimestampListener timestampListener, TimestampTracker timestampTracker, AudioRestrictions audioRestrictions, GraphMetadata metadata, RequestProcessor requestProcessor, ParameterProcessor parameterProcessor, GraphLock graphLock, CameraStatusMonitor statusMonitor, GraphLifecycle lifecycle) {
        this.graphConfig = graphConfig;
        this.properties = properties;
        this.listeners = listeners;
        this.sameListeners = sameListeners;
        this.graphState = graphState;
        this.surfaceTracker = surfaceTracker;
        this.controller = controller;
        this.timestampListener = timestampListener;
        this.timestampTracker = timestampTracker;
        this.audioRestrictions = audioRestrictions;
        this.metadata = metadata;
        this.requestProcessor = requestProcessor;
        this.parameterProcessor = parameterProcessor;
        this.graphLock = graphLock;
        this.statusMonitor = statusMonitor;
        this.lifecycle = lifecycle;
    }
}
