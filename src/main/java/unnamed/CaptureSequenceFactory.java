/*
 * Builds capture sequences for a graph.
 */
package unnamed;

public class CaptureSequenceFactory {
    public final PipeThreads threads;
    public final GraphConfig graphConfig;
    public final GraphState graphState;
    public final StreamGraph streamGraph;
    public final RetryPolicy retryPolicy;

    /**
     * The constructor stores five references unchecked. These are the same kinds of threads, graph
     * config, graph state, stream graph and retry policy that CameraController takes.
     */
    public CaptureSequenceFactory(PipeThreads threads, GraphConfig graphConfig, GraphState graphState, StreamGraph streamGraph, RetryPolicy retryPolicy) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.graphState = graphState;
        this.streamGraph = streamGraph;
        this.retryPolicy = retryPolicy;
    }
}
