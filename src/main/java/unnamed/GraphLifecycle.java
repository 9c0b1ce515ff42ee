/*
 * Lifecycle of a camera graph, over its listeners, properties, surfaces and frame listener.
 * SHARED is the companion object ComponentHolder.get reads before building one.
 */
package unnamed;

public class GraphLifecycle {
    public static final Object SHARED = new Object();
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
