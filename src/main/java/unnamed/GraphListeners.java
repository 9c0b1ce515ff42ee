/*
 * The listeners of a graph: the frame listener and the full listener list, with threads,
 * metadata, config and stream graph.
 */
package unnamed;

import java.util.List;

public class GraphListeners {
    public final PipeThreads threads;
    public final GraphMetadata metadata;
    public final GraphConfig graphConfig;
    public final FrameListener frameListener;
    public final List<?> listenerList;
    public final StreamGraph streamGraph;

    public GraphListeners(PipeThreads threads, GraphMetadata metadata, GraphConfig graphConfig, FrameListener frameListener, List<?> listenerList, StreamGraph streamGraph) {
        this.threads = threads;
        this.metadata = metadata;
        this.graphConfig = graphConfig;
        this.frameListener = frameListener;
        this.listenerList = listenerList;
        this.streamGraph = streamGraph;
    }
}
