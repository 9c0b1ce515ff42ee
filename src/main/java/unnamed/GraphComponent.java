/*
 * One camera graph built under a pipe. binding holds the GraphConfig (first) and GraphMetadata
 * (second); every other object is built by ComponentHolder.get's default branch at the index
 * given beside its field, once, on first use. graph gives the CameraGraphImpl.
 */
package unnamed;

/**
 * Wires one graph's objects as LazyProviders, each backed by a ComponentHolder that carries the
 * object's index, the fixed value 2, the pipe and this component. Constructing a GraphComponent
 * resolves nothing; it only records indexes 0 to 17, and each object comes from its holder when
 * asked for.
 */
public class GraphComponent {
    public final PairBinding binding;
    public final Provider graph; // 0
    public final Provider properties; // 1
    public final Provider pipeState; // 2
    public final Provider listeners; // 3
    public final Provider frameListener; // 4
    public final Provider listenerList; // 5
    public final Provider timestampListener; // 6
    public final Provider graphState; // 7
    public final LazyProvider controller; // 8
    public final Provider surfaceTracker; // 9
    public final Provider timestampTracker; // 10
    public final Provider clockSync; // 11
    public final Provider requestProcessor; // 12
    public final Provider graphLock; // 13
    public final Provider statusMonitor; // 14
    public final Provider parameterProcessor; // 15
    public final Provider lifecycle; // 16
    public final Provider surfaceMap; // 17

    /**
     * The pipe is not kept in a field; only each provider's holder keeps it.
     */
    public GraphComponent(PipeComponent pipe, PairBinding binding) {
        this.binding = binding;
        // Each index must match the object ComponentHolder.get builds for this field; swapping two
        // indexes would hand a field the wrong object.
        graph = provider(pipe, 0);
        properties = provider(pipe, 1);
        pipeState = provider(pipe, 2);
        listeners = provider(pipe, 3);
        frameListener = provider(pipe, 4);
        listenerList = provider(pipe, 5);
        timestampListener = provider(pipe, 6);
        graphState = provider(pipe, 7);
        controller = provider(pipe, 8);
        surfaceTracker = provider(pipe, 9);
        timestampTracker = provider(pipe, 10);
        clockSync = provider(pipe, 11);
        requestProcessor = provider(pipe, 12);
        graphLock = provider(pipe, 13);
        statusMonitor = provider(pipe, 14);
        parameterProcessor = provider(pipe, 15);
        lifecycle = provider(pipe, 16);
        surfaceMap = provider(pipe, 17);
    }

    /**
     * The holder gets this while the constructor is still running, when later fields are still
     * unset, so nothing may be resolved during construction.
     */
    private LazyProvider provider(PipeComponent pipe, int index) {
        return new LazyProvider(new ComponentHolder(index, 2, pipe, this));
    }
}
