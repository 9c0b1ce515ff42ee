/*
 * Controls one camera for a graph: opens it, creates sessions and reports status.
 */
package unnamed;

/**
 * Each field is final and only stored here, so a controller stays bound to the one graph's config,
 * state and stream graph it was built with.
 */
public class CameraController {
    public final CameraStatusMonitor statusMonitor;
    public final PipeThreads threads;
    public final RetryPolicy retryPolicy;
    public final GraphConfig graphConfig;
    public final GraphListeners listeners;
    public final SurfaceTracker surfaceTracker;
    public final CameraOpener opener;
    public final SessionFactory sessionFactory;
    public final CaptureSequenceFactory sequenceFactory;
    public final CameraBackend backend;
    public final TimeSource timeSource;
    public final StreamGraph streamGraph;
    public final ImageSourceMap imageSources;
    public final GraphMetadata metadata;
    /**
     * pipeState is shared by all graphs of the pipe. Its controllers list, guarded by its lock,
     * collects the controllers of every graph built so far.
     */
    public final CameraPipeState pipeState;
    public final GraphState graphState;
    public final ErrorReporter errorReporter;

    /**
     * The constructor stores seventeen references unchecked. CaptureSequenceFactory takes the same
     * kinds of threads, graph config, graph state, stream graph and retry policy, so a caller
     * building both for one graph needs to hand them the same instances to keep them in step.
     */
    public CameraController(CameraStatusMonitor statusMonitor, PipeThreads threads, RetryPolicy retryPolicy, GraphConfig graphConfig, GraphListeners listeners, SurfaceTracker surfaceTracker, CameraOpener opener, SessionFactory sessionFactory, CaptureSequenceFactory sequenceFactory, CameraBackend backend, TimeSource timeSource, StreamGraph streamGraph, ImageSourceMap imageSources, GraphMetadata metadata, CameraPipeState pipeState, GraphState graphState, ErrorReporter errorReporter) {
        this.statusMonitor = statusMonitor;
        this.threads = threads;
        this.retryPolicy = retryPolicy;
        this.graphConfig = graphConfig;
        this.listeners = listeners;
        this.surfaceTracker = surfaceTracker;
        this.opener = opener;
        this.sessionFactory = sessionFactory;
        this.sequenceFactory = sequenceFactory;
        this.backend = backend;
        this.timeSource = timeSource;
        this.streamGraph = streamGraph;
        this.imageSources = imageSources;
        this.metadata = metadata;
        this.pipeState = pipeState;
        this.graphState = graphState;
        this.errorReporter = errorReporter;
    }
}
