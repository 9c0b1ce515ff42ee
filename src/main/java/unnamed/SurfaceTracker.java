/*
 * Tracks a graph's surfaces; the controller provider stays unresolved until a surface needs it.
 */
package unnamed;

public class SurfaceTracker {
    public final GraphState graphState;
    public final LazyProvider controller;
    public final TimeSource timeSource;
    public final FrameState frameState;

    public SurfaceTracker(GraphState graphState, LazyProvider controller, TimeSource timeSource, FrameState frameState) {
        this.graphState = graphState;
        this.controller = controller;
        this.timeSource = timeSource;
        this.frameState = frameState;
    }
}
