/*
 * Lifecycle of a camera graph, over its listeners, properties, surfaces and frame listener.
 */
package unnamed;

public class GraphLifecycle {
    public final GraphListeners listeners;
    public final CameraProperties properties;
    public final SurfaceMap surfaceMap;
    public final FrameListener frameListener;

    public GraphLifecycle(GraphListeners listeners, CameraProperties properties, SurfaceMap surfaceMap, FrameListener frameListener) {
        this.listeners = listeners;
        this.properties = properties;
        this.surfaceMap = surfaceMap;
        this.frameListener = frameListener;
    }
}
